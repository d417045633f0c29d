/*
 * Base class for one format-specific ad loader, which looks up its mediation ad unit ID and
 * platform from MediationInitializer when it is constructed.
 */
package droom.daro.mediation.loader

import android.content.Context
import droom.daro.core.adunit.DaroDefaultAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroAd
import droom.daro.core.model.DaroMediationType
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.fetch.MediationInitializer

abstract class SingleLoader(val context: Context, val adUnit: DaroDefaultAdUnit) {
    /**
     * The !! throws NullPointerException during construction if MediationInitializer has no entry
     * for adUnit.key, so that entry must exist first.
     */
    val mediationName: String = MediationInitializer.getAdUnit(adUnit.key)!!.mediationAdUnitId
    val mediationType: DaroMediationType =
        MediationInitializer.getAdUnit(adUnit.key)!!.mediationPlatform

    abstract suspend fun load(loader: DaroDefaultAdLoader<*, DaroAd<*>, *>, listener: DaroAdListener): Any?
}
