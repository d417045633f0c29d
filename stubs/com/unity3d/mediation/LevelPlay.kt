/* Stand-in for LevelPlay: consent and meta data kept as they were told. */
package com.unity3d.mediation

object LevelPlay {
    var consent: Boolean? = null
        private set
    val metaData = mutableMapOf<String, String>()

    @JvmStatic
    fun setConsent(consent: Boolean) {
        this.consent = consent
    }

    @JvmStatic
    fun setMetaData(key: String, value: String) {
        metaData[key] = value
    }
}
