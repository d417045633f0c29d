package droom.daro.view

import android.view.View
import androidx.lifecycle.ViewTreeLifecycleOwner
import droom.daro.mediation.logging.Logger

/**
 * Binds the ad view to the lifecycle owner of its view tree while attached,
 * and pauses and unbinds it once detached.
 */
class AutoBindLifecycleListener(private val adView: DaroAdView<*, *>) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        Logger.logPlaced(TAG, adView.placement, "(${v.javaClass.simpleName}) onViewAttachedToWindow")
        ViewTreeLifecycleOwner.get(adView)?.let {
            adView.lifecycleOwner = it
            it.lifecycle.addObserver(adView)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        Logger.logPlaced(TAG, adView.placement, "(${v.javaClass.simpleName}) onViewDetachedFromWindow")
        adView.pause()
        adView.lifecycleOwner?.lifecycle?.let {
            it.removeObserver(adView)
        }
        adView.lifecycleOwner = null
    }

    companion object {
        private const val TAG = "AdView"
    }
}
