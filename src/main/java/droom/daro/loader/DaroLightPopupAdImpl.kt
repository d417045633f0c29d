/*
 * Shows a loaded native view ad as a full-screen popup dialog that closes itself 8 seconds after
 * it appears. The init block forwards impressions and clicks from the view ad to the event-log
 * listener and then to the optional listener. show() builds the Dialog, binds the close button and
 * starts the auto-close timer. Every close goes through dismissSafely, which moves to the main
 * thread and checks the window and activity first. Paid-event and destroy calls go straight to the
 * wrapped view ad.
 */
package droom.daro.loader

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroLightPopupAdListener
import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroLightPopupAd
import droom.daro.core.model.DaroViewAd
import droom.daro.mediation.holder.MediationHolder
import droom.daro.mediation.resources.ResourceIds

data class DaroLightPopupAdImpl(
    val viewAd: DaroViewAd,
    val adInfo: DaroAdInfo,
    val adListenerForEventLog: DaroAdListener,
) : DaroLightPopupAd() {
    /**
     * Null until setListener is called, and each callback reads it when the event fires, so
     * earlier events reach only the event-log listener.
     */
    private var listener: DaroLightPopupAdListener? = null

    init {
        // Registered once at construction, so impression and click forwarding works whether
        // setListener is called before or after show().
        viewAd.setListener(object : DaroAdListener {
            override fun onAdImpression(adInfo: DaroAdInfo) {
                adListenerForEventLog.onAdImpression(adInfo)
                listener?.onAdImpression(adInfo)
            }

            override fun onAdClicked(adInfo: DaroAdInfo) {
                adListenerForEventLog.onAdClicked(adInfo)
                listener?.onAdClicked(adInfo)
            }
        })
    }

    override fun show(activity: Activity) {
        try {
            val dialog = Dialog(activity)
            val handler = Handler(Looper.getMainLooper())
            // One Runnable instance is kept so that the dismiss listener can cancel exactly this
            // posting through removeCallbacks.
            val notifyDismiss = Runnable { dismissIfShowing(dialog) }

            val view = viewAd.view
            dialog.setContentView(view)

            // Finds the close button by id inside the ad view and makes it dismiss this dialog;
            // when MediationHolder.resourceIds is null it only logs the warning.
            fun findAndBindCloseBtn(viewer: View) {
                if (MediationHolder.resourceIds == null) {
                    Log.w("DARO SDK", "DaroResources not initialized. Please call Daro.init() first.")
                }
                MediationHolder.resourceIds?.let {
                    viewer.findViewById<View>(ResourceIds.viewButtonClose)?.apply {
                        setOnClickListener {
                            dismissSafely(dialog)
                        }
                    }
                }
            }

            // Binding runs on every layout pass of the ad view, not once. Because
            // setOnClickListener replaces the earlier listener, repeated calls still leave a
            // single handler.
            view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                findAndBindCloseBtn(view)
            }

            dialog.setOnShowListener {
                listener?.onShown(adInfo)
                // The timer starts when the dialog actually appears. For example, if it is shown
                // at t=0, it closes itself at t=8000 ms unless it was dismissed earlier.
                handler.postDelayed(notifyDismiss, 8_000L)
            }

            dialog.setOnDismissListener {
                // Cancels the pending auto-close so that a dialog closed by the button gets no
                // second dismiss attempt; onDismiss fires for both kinds of close.
                handler.removeCallbacks(notifyDismiss)
                listener?.onDismiss(adInfo)
            }

            dialog.show()
            // Applied after show(). The transparent background and zero decor padding let the ad
            // view fill the window at MATCH_PARENT in both directions.
            dialog.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                decorView.setPadding(0, 0, 0, 0)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }

        } catch (exception: Exception) {
            // Any exception while building or showing the dialog is reported as a display failure,
            // and a null exception message becomes an empty string.
            listener?.onFailedToShow(adInfo, DaroAdDisplayFailError(exception.message ?: ""))
        }
    }

    private fun dismissSafely(dialog: Dialog) {
        // 다른 스레드라면 UI 스레드로 옮겨서 처리
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-posts the call to the main looper and returns, so the checks below always run on
            // the UI thread.
            Handler(Looper.getMainLooper()).post { dismissSafely(dialog) }
            return
        }

        // 윈도우 토큰/액티비티 생존 여부 확인
        val windowAlive = runCatching {
            // If this check throws, it falls back to false, which blocks dismissal.
            dialog.window?.decorView?.windowToken != null
        }.getOrDefault(false)

        val ownerActivityFinished = runCatching {
            // If this check throws, it also falls back to false, but that allows dismissal. A null
            // owner activity also counts as not finished.
            val activity = dialog.ownerActivity
            activity != null && (activity.isFinishing || activity.isDestroyed)
        }.getOrDefault(false)

        // Dismisses only when all three conditions hold; otherwise the call does nothing.
        if (dialog.isShowing && windowAlive && !ownerActivityFinished) {
            try {
                dialog.dismiss()
            } catch (ignored: IllegalArgumentException) {
                // dismiss 중 발생한 예외는 무시한다
            }
        }
    }

    private fun dismissIfShowing(dialog: Dialog) {
        // Entry point for the timer. isShowing is checked again inside dismissSafely after any
        // thread hop.
        if (dialog.isShowing) dismissSafely(dialog)
    }

    override fun setListener(listener: DaroLightPopupAdListener) {
        this.listener = listener
    }

    /**
     * Returns the given listener unchanged, so this class applies no fee adjustment.
     */
    override fun buildPaidEventListenerWithFee(listener: (Int, String, Int) -> Unit): (Int, String, Int) -> Unit = listener

    override fun setPaidEventListenerInternal(listener: (Int, String, Int) -> Unit) {
        viewAd.setPaidEventListener(listener)
    }

    override fun destroy() {
        // Destroys only the view ad; a dialog that is still showing is not dismissed here.
        viewAd.destroy()
    }
}
