/* Stand-in for Amazon APS (com.amazon.device.ads): registration and consent kept as they were told. */
package com.amazon.device.ads

import android.content.Context
import android.os.Bundle

enum class MRAIDPolicy { AUTO_DETECT, DFP, CUSTOM, NONE }

class AdRegistration private constructor() {
    enum class ConsentStatus { EXPLICIT_YES, EXPLICIT_NO, UNKNOWN }

    companion object {
        var appKey: String? = null
            private set
        var consentStatus: ConsentStatus = ConsentStatus.UNKNOWN
            private set
        var mraidVersions: List<String> = emptyList()
            private set
        var mraidPolicy: MRAIDPolicy = MRAIDPolicy.AUTO_DETECT
            private set
        var isTestMode = false
            private set

        /**
         * In this stub getInstance only records the key and ignores the context, unlike the APS
         * SDK, which uses them to start itself.
         */
        @JvmStatic
        fun getInstance(appKey: String, context: Context): AdRegistration {
            this.appKey = appKey
            return AdRegistration()
        }

        @JvmStatic
        fun isInitialized() = appKey != null

        @JvmStatic
        fun setMRAIDSupportedVersions(versions: Array<String>) {
            mraidVersions = versions.toList()
        }

        @JvmStatic
        fun setMRAIDPolicy(policy: MRAIDPolicy) {
            mraidPolicy = policy
        }

        @JvmStatic
        fun enableTesting(enabled: Boolean) {
            isTestMode = enabled
        }

        @JvmStatic
        fun setConsentStatus(status: ConsentStatus) {
            consentStatus = status
        }
    }
}

object DTBAdUtil {
    @JvmStatic
    fun createAdMobBannerRequestBundle(slotUuid: String, width: Int, height: Int) = Bundle().apply {
        putString("amazon_custom_event_slot_uuid", slotUuid)
        putInt("amazon_custom_event_width", width)
        putInt("amazon_custom_event_height", height)
    }

    @JvmStatic
    fun createAdMobInterstitialRequestBundle(slotUuid: String) = Bundle().apply {
        putString("amazon_custom_event_slot_uuid", slotUuid)
    }
}
