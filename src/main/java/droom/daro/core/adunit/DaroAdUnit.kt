/*
 * Declares the key, placement and format that every ad unit carries.
 */
package droom.daro.core.adunit

import java.util.Locale

sealed interface DaroAdUnit {
    val key: String
    val placement: String
    val format: Format

    enum class Format {
        BANNER,
        MREC,
        INTERSTITIAL,
        REWARDED_VIDEO,
        NATIVE,
        APP_OPEN,
        LIGHT_POPUP
        ;

        /**
         * The root locale keeps the lowercased name, such as "rewarded_video", the same whatever
         * the device language.
         */
        val logName: String
            get() = name.lowercase(Locale.ROOT)
    }
}
