/*
 * Builds a Google Mobile Ads NativeAdView around an app-supplied layout. It fills the title, body,
 * icon, call-to-action and media views from a loaded ad and registers each one with the ad view.
 * Only the asset views whose IDs the binder provides are touched. The layout is first detached
 * from any earlier parent, so the same binder view can be reused for a new ad.
 */
package droom.daro.mediation.nativead

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import droom.daro.core.model.DaroNativeAdBinder

object NativeAdViewBinder {
    /**
     * The clicked view argument is ignored; the binder's root view is clicked instead.
     */
    private fun performClick(binder: DaroNativeAdBinder, view: View?) {
        binder.view.performClick()
    }

    fun populateView(
        adBinder: DaroNativeAdBinder,
        context: Context,
        nativeAd: NativeAd
    ): NativeAdView {
        val adView = NativeAdView(context)
        // A view can have only one parent, so addView would throw if the layout were still
        // attached elsewhere.
        if (adBinder.view.parent != null) {
            (adBinder.view.parent as ViewGroup).removeView(adBinder.view)
        }
        adView.addView(adBinder.view)

        // Set ad assets.
        adBinder.titleViewId?.let {
            adBinder.view.findViewById<TextView>(it).run {
                text = nativeAd.headline
                adView.headlineView = this
            }
        }

        adBinder.bodyViewId?.let {
            adBinder.view.findViewById<TextView>(it).run {
                text = nativeAd.body
                adView.bodyView = this
            }
        }

        adBinder.iconViewId?.let {
            adBinder.view.findViewById<ImageView>(it).run {
                try {
                    // Cancels any icon request still pending from an earlier ad bound to this
                    // view; an IllegalStateException from Glide is swallowed.
                    Glide.with(context.applicationContext).clear(this)
                } catch (te: IllegalStateException) {
                }
                // Cleared so that an earlier ad's icon does not stay visible when this ad has no
                // icon.
                setImageDrawable(null)
                // A drawable is preferred; when only a uri exists, the throw below falls into the
                // catch that loads it.
                if (nativeAd.icon?.drawable != null || nativeAd.icon?.uri != null) {
                    try {
                        val drawable = nativeAd.icon?.drawable
                        if (drawable != null) {
                            setImageDrawable(nativeAd.icon?.drawable)
                        } else {
                            throw Throwable("Drawable is not exist")
                        }
                    } catch (thr: Throwable) {
                        // No drawable available: load the icon from its uri instead.
                        try {
                            val targetContext = this.context.applicationContext

                            Glide.with(targetContext).clear(this)
                            // Loads the icon at its original size, with no memory or disk caching,
                            // animation or transformation.
                            Glide.with(targetContext)
                                .load(nativeAd.icon?.uri)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .dontAnimate()
                                .dontTransform()
                                .override(Target.SIZE_ORIGINAL)
                                .listener(GlideRequestListener())
                                .into(this)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            setImageDrawable(null)
                        }
                    }
                }
                adView.iconView = this
            }
        }

        adBinder.callToActionViewId?.let {
            adBinder.view.findViewById<TextView>(it).run {
                text = nativeAd.callToAction
                // Taps on this text are rerouted to the root view, which is registered below as
                // the call-to-action view.
                setOnClickListener { v ->
                    performClick(adBinder, v)
                }
            }
        }

        // The whole layout, not only the call-to-action text, is registered as the call-to-action
        // view.
        adView.callToActionView = adBinder.view
        adBinder.mediaViewGroupId?.let {

            adBinder.view.findViewById<ViewGroup>(it).run {
                // Removes old children, such as a MediaView from an earlier ad, before a new one
                // fills the group.
                removeAllViews()
                MediaView(context)
                    .apply {
                        mediaContent = nativeAd.mediaContent
                        this@run.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                        adView.mediaView = this
                    }

            }
        }

        adView.nativeAd = nativeAd
        return adView
    }
}
