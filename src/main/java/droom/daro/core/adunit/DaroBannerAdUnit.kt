/*
 * A banner-style ad unit whose format follows its size, MREC or BANNER. It reads a size-specific
 * slot ID from the app's manifest metadata.
 */
package droom.daro.core.adunit

import droom.daro.core.adunit.DaroAdUnit.Format

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import droom.daro.core.model.DaroBannerSize

data class DaroBannerAdUnit(
    override val key: String,
    override val placement: String,
    val bannerSize: DaroBannerSize,
) : DaroViewAdUnit {

    /**
     * This is declared in the class body, so equals and hashCode ignore it, and copy recomputes it
     * from bannerSize.
     */
    override val format: Format = if (bannerSize == DaroBannerSize.MREC) Format.MREC else Format.BANNER

    fun getApsSlotUUID(context: Context): String {
        val fieldName =
            if (bannerSize == DaroBannerSize.MREC) "APS_SLOT_UUID_MREC" else "APS_SLOT_UUID_BANNER"

        val appInfo: ApplicationInfo =
            context.packageManager.getApplicationInfo(context.packageName,
                PackageManager.GET_META_DATA
            )

        // Null metadata and an absent key both give an empty string.
        return appInfo.metaData?.getString(fieldName) ?: ""
    }
}
