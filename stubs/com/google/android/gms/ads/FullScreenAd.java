/*
 * Stand-in for the shared part of Google Mobile Ads' full-screen ads (app open, interstitial, rewarded):
 * show reports showed and impression; a second show of the same ad fails, as the real one does.
 */
package com.google.android.gms.ads;

public abstract class FullScreenAd {
    private final ResponseInfo responseInfo;
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected FullScreenAd(ResponseInfo responseInfo, String adUnitId) {
        this.responseInfo = responseInfo;
        this.adUnitId = adUnitId;
    }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public String getAdUnitId() { return adUnitId; }

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }

    protected void showContent() {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (shown) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            }
            return;
        }
        shown = true;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
    }
}
