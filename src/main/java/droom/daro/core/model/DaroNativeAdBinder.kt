/*
 * Describes how a native ad is laid onto an app-supplied view: the root view, optional child view
 * ids for title, body, call-to-action, icon and media container, and the corner for the ad-choices
 * mark. Instances come only from the nested Builder or from fromTemplate. The Builder collects ids
 * through chained setters and freezes them in build(). fromTemplate hands the work to a
 * DaroNativeAdTemplate.
 */
package droom.daro.core.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

import droom.daro.core.model.nativetemplate.DaroNativeAdTemplate

/**
 * The constructor is private, so every instance passes through Builder.build(); a null id means
 * that part was never set on the Builder.
 */
class DaroNativeAdBinder private constructor(
    val view: View,
    @IdRes val titleViewId: Int?,
    @IdRes val bodyViewId: Int?,
    @IdRes val callToActionViewId: Int?,
    @IdRes val iconViewId: Int?,
    @IdRes val mediaViewGroupId: Int?,
    val adChoicePlacement: DaroNativeAdChoicePlacement,
) {
    class Builder (
        private val view: View,
    ) {
        @IdRes private var titleViewId: Int? = null
        @IdRes private var bodyViewId: Int? = null
        @IdRes private var callToActionViewId: Int? = null
        @IdRes private var iconViewId: Int? = null
        @IdRes private var mediaViewGroupId: Int? = null
        /**
         * Stays BOTTOM_RIGHT unless setAdChoicePlacement is called before build().
         */
        private var adChoicePlacement: DaroNativeAdChoicePlacement = DaroNativeAdChoicePlacement.BOTTOM_RIGHT

        /**
         * Inflates with no parent, so the layout root's XML layout_ parameters are not applied to
         * the returned view.
         */
        constructor(context: Context, @LayoutRes layoutId: Int) : this(LayoutInflater.from(context).inflate(layoutId, null))

        fun build(): DaroNativeAdBinder {
            return DaroNativeAdBinder(
                view,
                titleViewId,
                bodyViewId,
                callToActionViewId,
                iconViewId,
                mediaViewGroupId,
                adChoicePlacement
            )
        }

        fun setTitleViewId(@IdRes id: Int): Builder {
            this.titleViewId = id
            return this
        }

        fun setBodyTextViewId(@IdRes id: Int): Builder {
            this.bodyViewId = id
            return this
        }

        fun setIconViewId(@IdRes id: Int): Builder {
            this.iconViewId = id
            return this
        }

        fun setMediaViewGroupId(@IdRes id: Int): Builder {
            this.mediaViewGroupId = id
            return this
        }

        fun setCallToActionViewId(@IdRes id: Int): Builder {
            this.callToActionViewId = id
            return this
        }

        fun setAdChoicePlacement(placement: DaroNativeAdChoicePlacement): Builder {
            this.adChoicePlacement = placement
            return this
        }
    }

    // Templates are activated only when resources that determine the layout are set.
    companion object {
        /**
         * Returns null when the template cannot build, as each shown template does while
         * MediationHolder.resourceIds is null.
         */
        fun fromTemplate(context: Context, template: DaroNativeAdTemplate): DaroNativeAdBinder? {
            return template.buildNativeAdBinder(context)
        }
    }
}
