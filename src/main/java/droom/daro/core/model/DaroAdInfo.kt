/*
 * Base for per-ad metadata, namely network name and latency, with a shared EMPTY instance backed
 * by EmptyAdInfo.
 */
package droom.daro.core.model

import droom.daro.mediation.adunit.EmptyAdInfo

abstract class DaroAdInfo {

    abstract val networkName: String
    internal val adNetworkName: String get() = networkName
    abstract val latency: Int

    companion object {
        @JvmField
        val EMPTY: DaroAdInfo = EmptyAdInfo()
    }
}
