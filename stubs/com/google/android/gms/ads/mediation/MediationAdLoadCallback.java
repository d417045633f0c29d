/* Stand-in for Google Mobile Ads' mediation load callback: a custom adapter reports its load through it. */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<T, C> {
    C onSuccess(T result);

    void onFailure(AdError error);

    void onFailure(String errorMessage);
}
