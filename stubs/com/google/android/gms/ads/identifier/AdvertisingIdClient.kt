/*
 * Stand-in for Google Play services' advertising id client. With no Play services here it answers as
 * a device with ad tracking limited does: the zeroed id.
 */
package com.google.android.gms.ads.identifier

import android.content.Context

object AdvertisingIdClient {
    class Info(val id: String?, val isLimitAdTrackingEnabled: Boolean)

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info = Info("00000000-0000-0000-0000-000000000000", true)
}
