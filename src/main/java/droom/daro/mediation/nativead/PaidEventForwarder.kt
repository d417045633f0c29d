/*
 * Passes each paid event's value in micros, currency code and precision type to a plain function.
 */
package droom.daro.mediation.nativead

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

class PaidEventForwarder(val listener: (Int, String, Int) -> Unit) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        listener(adValue.valueMicros.toInt(), adValue.currencyCode, adValue.precisionType)
    }
}
