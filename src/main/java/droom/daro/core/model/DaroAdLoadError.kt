/*
 * Base for load failures, carrying a code, a message, a latency and a nullable network name, which
 * internal code reads through adNetworkName.
 */
package droom.daro.core.model

abstract class DaroAdLoadError {

    abstract val code: Int
    abstract val message: String
    abstract val networkName: String?
    internal val adNetworkName: String? get() = networkName
    abstract val latency: Int

    companion object {
        private const val INVALID_AD_LOAD_ERROR_CODE = -1
    }
}
