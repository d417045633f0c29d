package droom.daro.loader

import android.content.Context
import droom.daro.core.adunit.DaroDefaultAdUnit
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.DaroAd
import droom.daro.mediation.fetch.MediationInitializer
import droom.daro.mediation.init.SdkInitializer
import droom.daro.mediation.impl.loader.InternalSingleAdLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

abstract class DaroDefaultAdLoader<T : DaroDefaultAdUnit, Ad : DaroAd<*>, LISTENER : DaroAdLoadListener<in Ad>>(
    private val context: Context, adUnit: T, sendEventLog: Boolean = true
) : DaroAdLoader<T, Ad, LISTENER>(context, adUnit, sendEventLog) {

    private val readyState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val defaultAdUnit: T = adUnit
    internal var internalSingleAdLoader: InternalSingleAdLoader<Ad>? = null
    override val canLoadAd: Boolean
        get() = (internalSingleAdLoader != null && MediationInitializer.initialized && MediationInitializer.getAdUnit(
            defaultAdUnit.key
        ) != null)

    internal open fun buildInternalSingleLoader(context: Context, adUnit: T): InternalSingleAdLoader<Ad>? {
        return if (MediationInitializer.getAdUnit(adUnit.key) == null) {
            null
        } else {
            try {
                SdkInitializer.getAdapter().buildInternalSingleLoader(context, adUnit) as InternalSingleAdLoader<Ad>
            } catch (e: Exception) {
                null
            }
        }
    }

    // Reuses the cached single loader or builds a new one, and keeps it once loading through it returns
    private suspend fun tryLoad() {
        val loader = internalSingleAdLoader ?: buildInternalSingleLoader(context, defaultAdUnit)
        if (loader != null) {
            loader.load(this, adEventListenerForEventLog)
            internalSingleAdLoader = loader
        }
    }

    final override suspend fun loadAdOnceInternal() {
        SdkInitializer.awaitReady { tryLoad() }
    }

    init {
        coroutineScope.launch { readyState.value = true }
    }
}
