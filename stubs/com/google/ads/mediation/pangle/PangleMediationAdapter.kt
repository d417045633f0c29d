/* Stand-in for Pangle's AdMob adapter: the consent values are kept as they were told. */
package com.google.ads.mediation.pangle

import com.google.android.gms.ads.mediation.Adapter

class PangleMediationAdapter : Adapter() {
    companion object {
        var gdprConsent: Int = -1
            private set
        var paConsent: Int = -1
            private set

        @JvmStatic
        fun setGDPRConsent(consent: Int) {
            gdprConsent = consent
        }

        @JvmStatic
        fun setPAConsent(consent: Int) {
            paConsent = consent
        }
    }
}
