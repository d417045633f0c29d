/*
 * Stand-in for Google Mobile Ads' native ads (com.google.android.gms.ads.nativead). A loaded native ad
 * is a plain ad made from its ad unit id; the impression and click it would report go to the
 * AdListener the AdLoader was built with (adListener), fired by whoever plays the network's part.
 */
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo

class NativeAd internal constructor(
    val responseInfo: ResponseInfo?,
    adUnitId: String,
    val adListener: AdListener?,
) {
    val headline: String? = "Ad for $adUnitId"
    val body: String? = "A plain native ad"
    val callToAction: String? = "Open"
    val icon: Image? = null
    val mediaContent: MediaContent? = MediaContent()
    private var paidEventListener: OnPaidEventListener? = null
    val onPaidEventListener: OnPaidEventListener? get() = paidEventListener
    var isDestroyed = false
        private set

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidEventListener = listener
    }

    fun destroy() {
        isDestroyed = true
    }

    abstract class Image {
        abstract val drawable: Drawable?
        abstract val uri: Uri?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}

class MediaContent

class NativeAdOptions private constructor() {
    class Builder {
        fun build() = NativeAdOptions()
    }
}

class MediaView(context: Context) : FrameLayout(context) {
    var mediaContent: MediaContent? = null
}

class NativeAdView(context: Context) : FrameLayout(context) {
    var headlineView: View? = null
    var bodyView: View? = null
    var iconView: View? = null
    var callToActionView: View? = null
    var mediaView: MediaView? = null
    var nativeAd: NativeAd? = null
    var isDestroyed = false
        private set

    fun destroy() {
        isDestroyed = true
    }
}
