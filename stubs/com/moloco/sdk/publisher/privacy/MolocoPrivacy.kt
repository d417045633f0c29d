/* Stand-in for Moloco's privacy settings: kept as they were told. */
package com.moloco.sdk.publisher.privacy

object MolocoPrivacy {
    data class PrivacySettings(val isUserConsent: Boolean?, val isAgeRestrictedUser: Boolean?, val isDoNotSell: Boolean?)

    var privacySettings: PrivacySettings? = null
        private set

    @JvmStatic
    fun setPrivacy(settings: PrivacySettings) {
        privacySettings = settings
    }
}
