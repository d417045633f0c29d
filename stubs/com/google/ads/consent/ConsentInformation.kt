/* Stand-in for Google's Consent SDK: the consent status is kept, per process, as it was told. */
package com.google.ads.consent

import android.content.Context

enum class ConsentStatus { UNKNOWN, NON_PERSONALIZED, PERSONALIZED }

class ConsentInformation private constructor() {
    var consentStatus: ConsentStatus = ConsentStatus.UNKNOWN

    companion object {
        private val instance = ConsentInformation()

        @JvmStatic
        fun getInstance(context: Context): ConsentInformation = instance
    }
}
