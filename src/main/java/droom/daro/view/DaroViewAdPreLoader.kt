/*
 * Starts loading an ad as soon as it is constructed and records the outcome in a state flow, so a
 * view created later can check or await the result. The init block attaches its own listener and
 * marks the state Loading, then loads. isValid tells whether the preload is still usable at a
 * given time.
 */
package droom.daro.view

import android.content.Context
import droom.daro.core.adunit.DaroDefaultAdUnit
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.DaroAd
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError
import droom.daro.loader.DaroDefaultAdLoader
import kotlinx.coroutines.flow.MutableStateFlow

abstract class DaroViewAdPreLoader<AdUnit : DaroDefaultAdUnit, Ad : DaroAd<*>>(context: Context, adUnit: AdUnit) : DaroDefaultAdLoader<AdUnit, Ad, DaroAdLoadListener<in Ad>>(context, adUnit, true) {

    val status = MutableStateFlow<DaroViewAdPreLoaderStatus<Ad>>(DaroViewAdPreLoaderStatus.Idle())

    init {
        setListener(object : DaroAdLoadListener<Ad> {
            override fun onAdLoadSuccess(ad: Ad, adInfo: DaroAdInfo) {
                // The success time is kept so that isExpired can compare it with the timestamp
                // passed to isValid.
                status.tryEmit(DaroViewAdPreLoaderStatus.Success(ad, adInfo, System.currentTimeMillis()))
            }

            override fun onAdLoadFail(err: DaroAdLoadError) {
                status.tryEmit(DaroViewAdPreLoaderStatus.Fail(err))
            }
        })
        status.tryEmit(DaroViewAdPreLoaderStatus.Loading())

        load()
    }

    /**
     * A preload that is still Loading counts as valid because its result may yet arrive. Idle and
     * Fail never count as valid.
     */
    fun isValid(currentTimeStamp: Long): Boolean {
        return when (val preLoadState = status.value) {
            is DaroViewAdPreLoaderStatus.Loading -> true
            is DaroViewAdPreLoaderStatus.Success -> {
                !preLoadState.isExpired(currentTimeStamp)
            }

            is DaroViewAdPreLoaderStatus.Idle,
            is DaroViewAdPreLoaderStatus.Fail,
                -> false
        }
    }
}
