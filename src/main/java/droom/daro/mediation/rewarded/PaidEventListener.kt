/*
 * Adapts the SDK paid-event callback to a plain lambda, passing valueMicros converted to Int, the
 * currency code and the precision type.
 */
package droom.daro.mediation.rewarded

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

class PaidEventListener(
    val listener: (micros: Int, currencyCode: String, precision: Int) -> Unit
) : OnPaidEventListener {

    override fun onPaidEvent(value: AdValue) {
        listener(value.valueMicros.toInt(), value.currencyCode, value.precisionType)
    }
}
