/* Stand-in for AppLovin's privacy settings: kept as they were told. */
package com.applovin.sdk

object AppLovinPrivacySettings {
    var userConsent: Boolean? = null
        private set
    var doNotSell: Boolean? = null
        private set

    @JvmStatic
    fun setHasUserConsent(hasUserConsent: Boolean) {
        userConsent = hasUserConsent
    }

    @JvmStatic
    fun setDoNotSell(doNotSell: Boolean) {
        this.doNotSell = doNotSell
    }
}
