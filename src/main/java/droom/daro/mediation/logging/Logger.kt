/*
 * Writes debug-level Android log lines under one fixed log tag, but only while the shared enabled
 * flag, which starts false, is on.
 */
package droom.daro.mediation.logging

import android.util.Log

object Logger {
    @JvmField
    var enabled = false

    fun setEnabled(enabled: Boolean) {
        Logger.enabled = enabled
    }

    /**
     * The fixed tag is also used as the bracketed tag inside the message.
     */
    fun log(message: String) {
        logTagged("DARO SDK", message)
    }

    fun logPlaced(tag: String, placement: String, message: String) {
        if (enabled) {
            Log.d("DARO SDK", "[$tag][$placement] $message")
        }
    }

    fun logTagged(tag: String, message: String) {
        if (enabled) {
            Log.d("DARO SDK", "[$tag] $message")
        }
    }
}
