package droom.daro.mediation.config

import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.adunit.DaroViewAdUnit
import droom.daro.core.model.DaroBannerSize
import droom.daro.mediation.prebid.PrebidSettings

/**
 * Process-global holder for the Prebid configuration, [PrebidSettings.DEFAULT] until set.
 *
 * [isAdUnitConfigured] returns false while the account id or the server host is blank.
 */
object PrebidConfigHolder {
    @Volatile
    var config: PrebidSettings = PrebidSettings.DEFAULT
        internal set

    fun isAdUnitConfigured(adUnit: DaroViewAdUnit): Boolean {
        val state = config
        if (state.accountId.isBlank() || state.serverHost.isBlank()) return false
        return when (adUnit) {
            is DaroBannerAdUnit -> {
                val slot =
                    when (adUnit.bannerSize) {
                        DaroBannerSize.MREC -> state.bannerSlotLarge
                        DaroBannerSize.Banner -> state.bannerSlotSmall
                    }
                slot.isNotBlank()
            }
            is DaroNativeAdUnit -> state.nativeSlot.isNotBlank()
            else -> false
        }
    }
}
