/* Stand-in for DT Exchange's ad manager: privacy values kept as they were told. */
package com.fyber.inneractive.sdk.external

object InneractiveAdManager {
    var gdprConsent: Boolean? = null
        private set
    var gdprConsentString: String? = null
        private set
    var usPrivacyString: String? = null
        private set

    @JvmStatic
    fun setGdprConsent(consent: Boolean) {
        gdprConsent = consent
    }

    @JvmStatic
    fun setGdprConsentString(consentString: String) {
        gdprConsentString = consentString
    }

    @JvmStatic
    fun setUSPrivacyString(privacyString: String) {
        usPrivacyString = privacyString
    }
}
