/*
 * States of a preload: idle, loading, success with the ad, its info and load time, or failure with
 * the error.
 */
package droom.daro.view

import droom.daro.core.model.DaroAd
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError

/**
 * Where a preload stands. A loaded ad is good for [Success.EXPIRATION_MILLIS] after it arrived.
 */
sealed class DaroViewAdPreLoaderStatus<out Ad : DaroAd<*>> {
    class Idle<out Ad : DaroAd<*>> : DaroViewAdPreLoaderStatus<Ad>()

    class Loading<out Ad : DaroAd<*>> : DaroViewAdPreLoaderStatus<Ad>()

    class Success<out Ad : DaroAd<*>>(val result: Ad, val adInfo: DaroAdInfo, val loadedAt: Long) : DaroViewAdPreLoaderStatus<Ad>() {
        /**
         * Expired once an hour or more has passed: with loadedAt 1,000 the ad is still fresh at
         * 3,600,999 and expired at 3,601,000.
         */
        fun isExpired(currentTimeStamp: Long): Boolean = currentTimeStamp - loadedAt >= EXPIRATION_MILLIS

        companion object {
            const val EXPIRATION_MILLIS = 60 * 60 * 1000L
        }
    }

    class Fail<out Ad : DaroAd<*>>(val error: DaroAdLoadError) : DaroViewAdPreLoaderStatus<Ad>()
}
