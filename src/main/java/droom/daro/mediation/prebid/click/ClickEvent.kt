/*
 * Turns a raw Prebid click value into an absolute http or https URL, or into null when that is not
 * possible.
 */
package droom.daro.mediation.prebid.click

import android.net.Uri

data class ClickEvent(
    val rawValue: String,
) {
    fun resolve(): String? {
        // A relative value such as "events/click?id=1" or "/events/click?id=1" becomes the fixed
        // base scheme and host followed by "/events/click?id=1". It then passes the same check as
        // a full URL.
        val trimmedValue = rawValue.trim().ifBlank { return null }
        return when {
            trimmedValue.startsWith("http://", ignoreCase = true) ||
                trimmedValue.startsWith("https://", ignoreCase = true) -> trimmedValue.validatedOrNull()
            else -> buildUrl(trimmedValue)?.validatedOrNull()
        }
    }

    override fun toString(): String = "PrebidClickEvent(rawValue=$rawValue)"

    companion object {
        fun buildUrl(path: String): String? {
            val baseUri = Uri.parse("https://clicks.adserver.example")
            val scheme = baseUri.scheme ?: return null
            val authority = baseUri.authority ?: return null
            val normalizedPath = if (path.startsWith("/")) path else "/$path"
            return "$scheme://$authority$normalizedPath"
        }

        /**
         * Returns the string itself, not a rebuilt URI, but only when its scheme is http or https
         * in any letter case and its authority is not blank.
         */
        private fun String.validatedOrNull(): String? {
            val uri = Uri.parse(this)
            val scheme = uri.scheme?.lowercase() ?: return null
            if (scheme != "http" && scheme != "https") return null
            return uri.authority?.takeIf { it.isNotBlank() }?.let { this }
        }
    }
}
