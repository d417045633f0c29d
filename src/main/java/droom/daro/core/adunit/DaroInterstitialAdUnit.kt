/*
 * An interstitial ad unit with a fixed INTERSTITIAL format that reads its slot ID from the app
 * manifest metadata under one fixed key.
 */
package droom.daro.core.adunit

import droom.daro.core.adunit.DaroAdUnit.Format

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

data class DaroInterstitialAdUnit(
    override val key: String,
    override val placement: String,
) : DaroDefaultAdUnit {
    override val format: Format = Format.INTERSTITIAL

    fun getApsSlotUUID(context: Context): String {
        val fieldName = "APS_SLOT_UUID_INTERSTITIAL"
        val appInfo: ApplicationInfo =
            context.packageManager.getApplicationInfo(context.packageName,
                PackageManager.GET_META_DATA
            )

        // Returns an empty string when the app has no metadata bundle or lacks the key, so callers
        // see both cases the same way.
        return appInfo.metaData?.getString(fieldName) ?: ""
    }
}
