/*
 * Stand-in for Google Mobile Ads' mediation interfaces (com.google.android.gms.ads.mediation): what a
 * custom adapter is handed when AdMob calls it, and the callbacks it reports through. Nothing here calls
 * an adapter; whoever plays AdMob's part does.
 */
package com.google.android.gms.ads.mediation

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.gms.ads.AdError

interface MediationExtrasReceiver

abstract class Adapter : MediationExtrasReceiver {
    open fun loadBannerAd(
        configuration: MediationBannerAdConfiguration,
        callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>,
    ) {
        callback.onFailure(AdError(7, "Banner ads are not supported by this adapter", "com.google.android.gms.ads"))
    }

    open fun loadNativeAd(
        configuration: MediationNativeAdConfiguration,
        callback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>,
    ) {
        callback.onFailure(AdError(7, "Native ads are not supported by this adapter", "com.google.android.gms.ads"))
    }
}

fun interface MediationBannerAd {
    fun getView(): View
}

interface MediationAdCallback {
    fun reportAdImpression()
    fun reportAdClicked()
    fun onAdOpened()
    fun onAdClosed()
}

interface MediationBannerAdCallback : MediationAdCallback {
    fun onAdLeftApplication()
}

interface MediationNativeAdCallback : MediationAdCallback {
    fun onAdLeftApplication()
    fun onVideoPlay()
    fun onVideoPause()
    fun onVideoComplete()
    fun onVideoMute()
    fun onVideoUnmute()
}

open class MediationAdConfiguration(val context: Context, val mediationExtras: Bundle, val serverParameters: Bundle)

class MediationBannerAdConfiguration(context: Context, mediationExtras: Bundle, serverParameters: Bundle = Bundle()) :
    MediationAdConfiguration(context, mediationExtras, serverParameters)

class MediationNativeAdConfiguration(context: Context, mediationExtras: Bundle, serverParameters: Bundle = Bundle()) :
    MediationAdConfiguration(context, mediationExtras, serverParameters)

abstract class UnifiedNativeAdMapper {
    var headline: String? = null
    var body: String? = null
    var callToAction: String? = null
    var advertiser: String? = null

    /** AdMob calls this when the native ad's view is clicked. */
    open fun handleClick(view: View) {}
}
