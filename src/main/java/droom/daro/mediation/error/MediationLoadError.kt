/*
 * Adapts a Google Mobile Ads load failure into the SDK's load-error type.
 */
package droom.daro.mediation.error

import com.google.android.gms.ads.LoadAdError
import droom.daro.core.model.DaroAdLoadError

class MediationLoadError(e: LoadAdError) : DaroAdLoadError() {
    override val code: Int = e.code
    override val message: String = e.message
    override val networkName: String? = e.responseInfo?.loadedAdapterResponseInfo?.adSourceName
    /**
     * Latency falls back to 0 when the error has no response info or loaded adapter.
     */
    override val latency: Int = e.responseInfo?.loadedAdapterResponseInfo?.latencyMillis?.toInt() ?: 0

}
