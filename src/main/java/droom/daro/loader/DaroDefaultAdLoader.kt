/*
 * Specializes the retrying loader for default ad units by handing each attempt to a SingleLoader
 * obtained through the SDK adapter. Construction immediately launches loadDefaultCoroutine in the
 * shared scope, and each attempt waits on SdkInitializer.awaitReady before running
 * tryLoadCoroutine. A SingleLoader is cached in internalSingleAdLoader once its load returns and
 * is reused after that. Retries are allowed only while that cache is set, mediation is initialized
 * and the ad unit is still registered.
 */
package droom.daro.loader

import android.content.Context
import droom.daro.core.adunit.DaroDefaultAdUnit
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.DaroAd
import droom.daro.mediation.fetch.MediationInitializer
import droom.daro.mediation.init.SdkInitializer
import droom.daro.mediation.loader.SingleLoader
import droom.daro.mediation.loading.loadDefaultCoroutine
import droom.daro.mediation.loading.tryLoadCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

abstract class DaroDefaultAdLoader<T : DaroDefaultAdUnit, Ad : DaroAd<*>, LISTENER : DaroAdLoadListener<in Ad>>(
    internal val context: Context, adUnit: T, sendEventLog: Boolean = true
) : DaroAdLoader<T, Ad, LISTENER>(context, adUnit, sendEventLog) {

    internal val readyState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    internal val defaultAdUnit: T = adUnit
    internal var internalSingleAdLoader: SingleLoader? = null
    override val canLoadAd: Boolean
        get() = (internalSingleAdLoader != null && MediationInitializer.isInitialized && MediationInitializer.getAdUnit(
            defaultAdUnit.key
        ) != null)

    /**
     * Returns null when the ad unit has no mediation entry or the adapter throws, so tryLoad then
     * does nothing for that attempt.
     */
    internal open fun buildInternalSingleLoader(context: Context, adUnit: T): SingleLoader? {
        return if (MediationInitializer.getAdUnit(adUnit.key) == null) {
            null
        } else {
            try {
                SdkInitializer.getAdapter().buildInternalSingleLoader(context, adUnit)
            } catch (e: Exception) {
                null
            }
        }
    }

    // Reuses the cached single loader or builds a new one, and keeps it once loading through it returns
    internal suspend fun tryLoad() {
        // A loader is stored only after its load returns, so one whose load throws is built again
        // on the next call.
        val loader = internalSingleAdLoader ?: buildInternalSingleLoader(context, defaultAdUnit)
        if (loader != null) {
            // Passes this loader, which is itself a DaroAdLoadListener, together with the
            // event-log listener.
            @Suppress("UNCHECKED_CAST")
            loader.load(this as DaroDefaultAdLoader<*, DaroAd<*>, *>, adEventListenerForEventLog)
            internalSingleAdLoader = loader
        }
    }

    final override suspend fun loadAdOnceInternal() {
        SdkInitializer.awaitReady { tryLoadCoroutine() }
    }

    init {
        coroutineScope.launch { loadDefaultCoroutine() }
    }
}
