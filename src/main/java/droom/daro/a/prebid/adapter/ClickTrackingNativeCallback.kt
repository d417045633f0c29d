/*
 * Wraps an AdMob native ad callback and passes every event straight to the delegate. Only the
 * click report does extra work: after the delegate has been told, it fires the Prebid click
 * tracking URL.
 */
package droom.daro.a.prebid.adapter

import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import droom.daro.mediation.prebid.click.ClickEvent
import droom.daro.mediation.tracking.PrebidClickTracker

class ClickTrackingNativeCallback(
    private val delegate: MediationNativeAdCallback,
    private val clickEvent: ClickEvent?,
) : MediationNativeAdCallback {

    override fun onAdClosed() {
        delegate.onAdClosed()
    }

    override fun onAdLeftApplication() {
        delegate.onAdLeftApplication()
    }

    override fun onAdOpened() {
        delegate.onAdOpened()
    }

    override fun onVideoComplete() {
        delegate.onVideoComplete()
    }

    override fun onVideoMute() {
        delegate.onVideoMute()
    }

    override fun onVideoPause() {
        delegate.onVideoPause()
    }

    override fun onVideoPlay() {
        delegate.onVideoPlay()
    }

    override fun onVideoUnmute() {
        delegate.onVideoUnmute()
    }

    override fun reportAdImpression() {
        delegate.reportAdImpression()
    }

    override fun reportAdClicked() {
        delegate.reportAdClicked()
        // Nothing is tracked when no click event was given, or when the event resolves to no valid
        // URL, for example when its raw value is blank.
        clickEvent?.resolve()?.let(PrebidClickTracker::track)
    }
}
