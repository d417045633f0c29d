/*
 * Reads device identity values from Android system services.
 */
package droom.daro.mediation.device

import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import java.util.Locale

internal object DeviceInfoUtils {
    /**
     * A null ANDROID_ID becomes an empty string, so callers always get a String.
     */
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** The SIM's country, else the locale's, upper case. */
    fun getCountryCode(context: Context): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // A missing or blank SIM country falls back to the default locale's country, which may
        // itself be empty.
        val country = telephony?.simCountryIso?.takeIf { it.isNotBlank() } ?: Locale.getDefault().country
        return country.uppercase(Locale.ROOT)
    }
}
