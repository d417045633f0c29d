/*
 * Loads light popup ads by feeding a native view ad into a custom popup layout and wrapping each
 * result in DaroLightPopupAdImpl. At construction, the companion inflates that layout, applies the
 * ad unit's colors and texts, and builds a native ad binder around it. An inner
 * DaroNativeAdViewLoader then loads into that binder, and its success and failure callbacks are
 * forwarded to this loader's own onAdLoadSuccess and onAdLoadFail. If MediationHolder.resourceIds
 * is unset when the loader is constructed, the binder and the inner loader are both null.
 * canLoadAd then reports false, and loadAdOnceInternal fails at once with code -1.
 */
package droom.daro.loader

import android.content.Context
import android.graphics.PorterDuff
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import droom.daro.core.adunit.DaroLightPopupAdUnit
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.listener.DaroLightPopupAdLoaderListener
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroLightPopupAd
import droom.daro.core.model.DaroNativeAdBinder
import droom.daro.core.model.DaroNativeAdChoicePlacement
import droom.daro.core.model.DaroViewAd
import droom.daro.mediation.holder.MediationHolder
import droom.daro.mediation.resources.ResourceIds

class DaroLightPopupAdLoader(
    context: Context,
    val adUnit: DaroLightPopupAdUnit,
) : DaroAdLoader<DaroLightPopupAdUnit, DaroLightPopupAd, DaroLightPopupAdLoaderListener>(
    context = context,
    adUnit = adUnit,
    sendEventLog = true,
) {

    override val retryThreshold: Int
        get() = 0

    /**
     * True only if the layout could be built, that is, if resource ids were available when this
     * loader was constructed.
     */
    override val canLoadAd: Boolean
        get() = nativeAdBinder != null

    /**
     * Built once per loader instance, so resource ids that appear later do not change the result
     * for this loader.
     */
    private val nativeAdBinder: DaroNativeAdBinder? = kotlin.run {
        buildNativeAdBinder(context, adUnit)
    }

    private val nativeAdViewLoader = kotlin.run {
        // This property must stay declared after nativeAdBinder. Kotlin initializes properties in
        // order, and an earlier read would see null.
        val nativeAdBinder = nativeAdBinder ?: return@run null

        // Reuses the popup unit's key and placement as a native unit. Logging is off here because
        // DaroLightPopupAdImpl forwards impressions and clicks to adEventListenerForEventLog.
        DaroNativeAdViewLoader(
            context = context,
            adUnit = DaroNativeAdUnit(key = adUnit.key, placement = adUnit.placement),
            adBinder = nativeAdBinder,
            sendEventLog = false,
        ).apply {
            setListener(object : DaroAdLoadListener<DaroViewAd> {
                override fun onAdLoadSuccess(ad: DaroViewAd, adInfo: DaroAdInfo) {
                    // Each loaded view ad is wrapped in a new DaroLightPopupAdImpl and reported
                    // with the same adInfo.
                    this@DaroLightPopupAdLoader.onAdLoadSuccess(
                        DaroLightPopupAdImpl(
                            viewAd = ad,
                            adInfo = adInfo,
                            adListenerForEventLog = adEventListenerForEventLog
                        ), adInfo
                    )
                }

                override fun onAdLoadFail(err: DaroAdLoadError) {
                    this@DaroLightPopupAdLoader.onAdLoadFail(err)
                }
            })
        }
    }

    override suspend fun loadAdOnceInternal() {
        // When nativeAdViewLoader is null, the elvis branch reports a failure made on the spot
        // instead of loading.
        nativeAdViewLoader?.load() ?: run {
            this@DaroLightPopupAdLoader.onAdLoadFail(object : DaroAdLoadError() {
                // Code -1 with no network name and zero latency marks a failure where no network
                // request was made.
                override val code: Int = -1

                override val message: String = "SDK not initialized. Please call Daro.init() first."

                override val networkName: String?
                    get() = null

                override val latency: Int
                    get() = 0

            })
        }
    }

    companion object {
        /**
         * Logs a warning and returns null when resource ids are missing. Otherwise it returns a
         * binder around one freshly inflated layout per call.
         */
        private fun buildNativeAdBinder(context: Context, adUnit: DaroLightPopupAdUnit): DaroNativeAdBinder? {
            if (MediationHolder.resourceIds == null) {
                Log.w("DARO SDK", "DaroResources not initialized. Please call Daro.init() first.")
            }
            MediationHolder.resourceIds ?: return null

            val layoutView =
                LayoutInflater.from(context).inflate(ResourceIds.layoutLightPopup, null, false)

            val adUnitOptions = adUnit.options

            // Screen height minus limitDp. For example, a 2400 px screen at density 3 reserves 470
            // dp = 1410 px, which leaves 990 px.
            fun View.maxLayoutHeight(limitDp: Float = 470f): Int {
                val screenHeight = this.resources.displayMetrics.heightPixels
                val safeLimit = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, limitDp, this.resources.displayMetrics).toInt()
                return screenHeight - safeLimit
            }

            // Caps the media container only when it is taller than the limit; shorter containers
            // keep their own height.
            fun limitLayoutHeight(layout: FrameLayout) {
                val limitHeight = layoutView.maxLayoutHeight()
                if (layout.height > limitHeight) {
                    layout.layoutParams.height = limitHeight
                    layout.requestLayout()
                }
            }

            fun bindOptions(viewer: View) {
                // mediaContainer
                viewer.findViewById<FrameLayout>(ResourceIds.viewMediaContainer).apply {
                    // Added once per inflated layout and re-run on every global layout pass, so
                    // the cap is checked again whenever the media changes size.
                    viewTreeObserver.addOnGlobalLayoutListener {
                        limitLayoutHeight(this)
                    }
                }

                // title
                viewer.findViewById<TextView>(ResourceIds.viewTitle).apply {
                    setTextColor(adUnitOptions.titleColor)
                }

                // body
                viewer.findViewById<TextView>(ResourceIds.viewBody).apply {
                    setTextColor(adUnitOptions.bodyColor)
                }

                // close button text
                viewer.findViewById<TextView>(ResourceIds.viewCloseBtnText).apply {
                    text = adUnitOptions.closeButtonText
                    setTextColor(adUnitOptions.closeButtonColor)
                }

                // close button icon color
                viewer.findViewById<ImageView>(ResourceIds.viewCloseBtnIcon).apply {
                    setColorFilter(adUnitOptions.closeButtonColor, PorterDuff.Mode.SRC_IN)
                }

                // cta button bg
                viewer.findViewById<Button>(ResourceIds.viewCtaBtn).apply {
                    // The drawable is loaded from resources and tinted with the CTA color before
                    // it becomes the button background.
                    val bgDrawable = context.getDrawable(ResourceIds.ctaButtonBg)!!.apply {
                        setTint(adUnitOptions.ctaBackgroundColor)
                    }
                    background = bgDrawable
                    setTextColor(adUnitOptions.ctaTextColor)
                }

                // popup bg
                viewer.findViewById<View>(ResourceIds.viewBackground).apply {
                    setBackgroundColor(adUnitOptions.backgroundColor)
                }

                // ad_main bg
                viewer.findViewById<View>(ResourceIds.viewAdMain).apply {
                    // Tints the view's existing background drawable in place instead of replacing
                    // it with a flat color, as is done for the popup background.
                    val drawable = background.current
                    drawable.setTint(adUnitOptions.containerColor)
                    this.background = drawable
                }

                // ad_mark_label
                viewer.findViewById<TextView>(ResourceIds.viewAdMarkLabel).apply {
                    setTextColor(adUnitOptions.adMarkLabelTextColor)
                    setBackgroundColor(adUnitOptions.adMarkLabelBackgroundColor)
                }
            }

            // Options are applied once here, before the binder exists and before any ad content is
            // set.
            bindOptions(layoutView)

            layoutView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                // Runs each time the layout is attached to a window. At that point it hides the
                // icon if it has no drawable and the body if its text is blank, using whatever
                // content is set by then.
                override fun onViewAttachedToWindow(v: View) {
                    layoutView.findViewById<ImageView>(ResourceIds.viewIcon).apply {
                        visibility = if (drawable != null) View.VISIBLE else View.GONE
                    }
                    layoutView.findViewById<TextView>(ResourceIds.viewBody).apply {
                        visibility = if (!text.isNullOrBlank()) View.VISIBLE else View.GONE
                    }
                    // If the title is blank, layout ad_details should be hidden.
                    layoutView.findViewById<TextView>(ResourceIds.viewTitle).let { titleView ->
                        layoutView.findViewById<View>(ResourceIds.layoutAdDetails).visibility = if (!titleView.text.isNullOrBlank()) View.VISIBLE else View.GONE
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })

            // These ids tell the mediation layer which views to fill, and the ad choices mark is
            // placed at the bottom right.
            return DaroNativeAdBinder.Builder(layoutView)
                .setTitleViewId(ResourceIds.viewTitle)
                .setBodyTextViewId(ResourceIds.viewBody)
                .setCallToActionViewId(ResourceIds.viewCtaBtn)
                .setIconViewId(ResourceIds.viewIcon)
                .setMediaViewGroupId(ResourceIds.viewMedia)
                .setAdChoicePlacement(DaroNativeAdChoicePlacement.BOTTOM_RIGHT)
                .build()
        }
    }
}
