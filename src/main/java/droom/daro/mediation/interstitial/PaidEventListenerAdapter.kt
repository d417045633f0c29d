/*
 * Adapts the SDK's paid-event callback to a Kotlin function, passing the AdValue's micros,
 * currency code and precision type in that order.
 */
package droom.daro.mediation.interstitial

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

internal class PaidEventListenerAdapter(
  private val listener: (valueMicros: Int, currencyCode: String, precision: Int) -> Unit,
) : OnPaidEventListener {
  override fun onPaidEvent(adValue: AdValue) {
    listener(
      adValue.valueMicros.toInt(),
      adValue.currencyCode,
      adValue.precisionType,
    )
  }
}
