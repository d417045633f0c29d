/* Stand-in for Google Mobile Ads' initialization types: MobileAds.initialize reports its adapters ready. */
package com.google.android.gms.ads.initialization

class AdapterStatus(val initializationState: State, val description: String, val latency: Int) {
    enum class State { NOT_READY, READY }
}

class InitializationStatus(val adapterStatusMap: Map<String, AdapterStatus>)

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
