/*
 * Offers three ready-made native ad looks, Banner, Line and LineCenter, each turning a set of
 * colors into a DaroNativeAdBinder. Every variant follows the same order: return null when
 * MediationHolder.resourceIds is null, inflate its own layout, recolor child views looked up
 * through ResourceIds, then register which child ids the ad fills. The sealed class keeps the set
 * of variants closed. buildNativeAdBinder is internal, so outside callers reach it through
 * DaroNativeAdBinder.fromTemplate.
 */
package droom.daro.core.model.nativetemplate

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt

import droom.daro.core.model.DaroNativeAdBinder
import droom.daro.mediation.holder.MediationHolder
import droom.daro.mediation.resources.ResourceIds

sealed class DaroNativeAdTemplate {

    class Banner(
        @ColorInt val backgroundColor: Int,
        @ColorInt val titleColor: Int,
        @ColorInt val descriptionColor: Int,
        @ColorInt val ctaBackgroundColor: Int,
        @ColorInt val ctaTextColor: Int,
        @ColorInt val adMarkLabelTextColor: Int
    ) : DaroNativeAdTemplate() {
        /**
         * Binds title, body, call-to-action and icon but no media container, and the CTA takes
         * both its text color and its background color from this template.
         */
        @SuppressLint("InflateParams")
        override fun buildNativeAdBinder(context: Context): DaroNativeAdBinder? {
            // The warning only logs; the null return below is what stops the build, so callers get
            // null rather than an exception while resourceIds is unset.
            if (MediationHolder.resourceIds == null) {
                Log.w("DARO SDK", "DaroResources not initialized. Please call Daro.init() first.")
            }
            val resources = MediationHolder.resourceIds

            if (resources == null) return null

            // Inflated with no parent because the view goes to the binder unattached; each
            // findViewById below expects the layout to contain that id, and a missing one throws a
            // NullPointerException on the setter call.
            val view = LayoutInflater.from(context).inflate(ResourceIds.layoutNativeBannerAd, null)
            view.findViewById<View>(ResourceIds.adContentContainer).setBackgroundColor(this.backgroundColor)
            view.findViewById<TextView>(ResourceIds.viewTitle).setTextColor(this.titleColor)
            view.findViewById<TextView>(ResourceIds.viewBody).setTextColor(this.descriptionColor)
            view.findViewById<TextView>(ResourceIds.viewCtaBtn).setTextColor(this.ctaTextColor)
            view.findViewById<TextView>(ResourceIds.viewCtaBtn).setBackgroundColor(this.ctaBackgroundColor)
            view.findViewById<TextView>(ResourceIds.viewAdMark).setTextColor(this.adMarkLabelTextColor)
            // Only the ids set here are bound; the ad-choices placement keeps the Builder default,
            // BOTTOM_RIGHT.
            return DaroNativeAdBinder.Builder(view)
                .setTitleViewId(ResourceIds.viewTitle)
                .setCallToActionViewId(ResourceIds.viewCtaBtn)
                .setIconViewId(ResourceIds.viewIcon)
                .setBodyTextViewId(ResourceIds.viewBody)
                .build()
        }
    }

    /**
     * Uses one contentColor for the title, divider, button text and arrow tint, and a separate
     * pair of colors for the ad badge.
     */
    class Line(
        @ColorInt private val backgroundColor: Int,
        @ColorInt private val contentColor: Int,
        @ColorInt private val adMarkLabelBackgroundColor: Int,
        @ColorInt private val adMarkLabelTextColor: Int
    ) : DaroNativeAdTemplate() {
        @SuppressLint("InflateParams", "UseCompatLoadingForDrawables")
        override fun buildNativeAdBinder(context: Context): DaroNativeAdBinder? {
            if (MediationHolder.resourceIds == null) {
                Log.w("DARO SDK", "DaroResources not initialized. Please call Daro.init() first.")
            }
            val resources = MediationHolder.resourceIds

            if (resources == null) return null

            val view = LayoutInflater.from(context).inflate(ResourceIds.layoutNativeLineAd, null)
            view.findViewById<View>(ResourceIds.adContentContainer).setBackgroundColor(this.backgroundColor)
            view.findViewById<TextView>(ResourceIds.viewTitle).setTextColor(this.contentColor)
            view.findViewById<View>(ResourceIds.viewDivider).setBackgroundColor(this.contentColor)
            view.findViewById<TextView>(ResourceIds.viewBtnText).setTextColor(this.contentColor)
            view.findViewById<ImageView>(ResourceIds.viewBtnArrowIcon).setColorFilter(this.contentColor)
            view.findViewById<TextView>(ResourceIds.viewAdMark).setTextColor(this.adMarkLabelTextColor)
            // Loads the gray badge drawable and tints it to adMarkLabelBackgroundColor; if
            // getDrawable returns null, the badge background is set to null.
            view.findViewById<View>(ResourceIds.viewAdMark).background = context
                .getDrawable(ResourceIds.backgroundAdGrayBadge)?.apply {
                    setTint(this@Line.adMarkLabelBackgroundColor)
                }
            // Binds only the title and the button text, so body, icon and media stay null in the
            // binder.
            return DaroNativeAdBinder.Builder(view)
                .setTitleViewId(ResourceIds.viewTitle)
                .setCallToActionViewId(ResourceIds.viewBtnText)
                .build()
        }
    }

    /**
     * Same coloring steps and bindings as Line, but inflates the centered layout.
     */
    class LineCenter(
        @ColorInt val backgroundColor: Int,
        @ColorInt val contentColor: Int,
        @ColorInt val adMarkLabelBackgroundColor: Int,
        @ColorInt val adMarkLabelTextColor: Int
    ) : DaroNativeAdTemplate() {
        @SuppressLint("InflateParams", "UseCompatLoadingForDrawables")
        override fun buildNativeAdBinder(context: Context): DaroNativeAdBinder? {
            if (MediationHolder.resourceIds == null) {
                Log.w("DARO SDK", "DaroResources not initialized. Please call Daro.init() first.")
            }
            val resources = MediationHolder.resourceIds

            if (resources == null) return null

            val view = LayoutInflater.from(context).inflate(ResourceIds.layoutNativeLineCenterAd, null)
            view.findViewById<View>(ResourceIds.adContentContainer).setBackgroundColor(this.backgroundColor)
            view.findViewById<TextView>(ResourceIds.viewTitle).setTextColor(this.contentColor)
            view.findViewById<View>(ResourceIds.viewDivider).setBackgroundColor(this.contentColor)
            view.findViewById<TextView>(ResourceIds.viewBtnText).setTextColor(this.contentColor)
            view.findViewById<ImageView>(ResourceIds.viewBtnArrowIcon).setColorFilter(this.contentColor)
            view.findViewById<TextView>(ResourceIds.viewAdMark).setTextColor(this.adMarkLabelTextColor)
            view.findViewById<View>(ResourceIds.viewAdMark).background = context
                .getDrawable(ResourceIds.backgroundAdGrayBadge)?.apply {
                    setTint(this@LineCenter.adMarkLabelBackgroundColor)
                }
            return DaroNativeAdBinder.Builder(view)
                .setTitleViewId(ResourceIds.viewTitle)
                .setCallToActionViewId(ResourceIds.viewBtnText)
                .build()
        }
    }

    /**
     * Each variant returns null when resources are not set up, rather than throwing.
     */
    internal abstract fun buildNativeAdBinder(context: Context): DaroNativeAdBinder?
}
