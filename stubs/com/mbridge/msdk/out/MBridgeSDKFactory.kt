/* Stand-in for Mintegral's SDK: consent and do-not-track kept as they were told. */
package com.mbridge.msdk.out

import android.content.Context

class MBridgeSDK internal constructor() {
    var consentStatus: Int? = null
        private set
    var doNotTrack: Boolean? = null
        private set

    fun setConsentStatus(context: Context, status: Int) {
        consentStatus = status
    }

    fun setDoNotTrackStatus(context: Context, status: Boolean) {
        doNotTrack = status
    }
}

object MBridgeSDKFactory {
    private val sdk = MBridgeSDK()

    @JvmStatic
    fun getMBridgeSDK(): MBridgeSDK = sdk
}
