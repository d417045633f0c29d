/*
 * Adapts the ad view's paid-event callback into a plain function call taking the value, currency
 * code and precision type.
 */
package droom.daro.mediation.banner

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/**
 * Forwards paid events of an ad view to the given listener.
 */
public class PaidEventForwarder(private val listener: (value: Int, currency: String, precision: Int) -> Unit) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        // The value passed on is the micro-unit amount from AdValue, narrowed to Int, not a whole
        // currency amount.
        listener(
            adValue.valueMicros.toInt(),
            adValue.currencyCode,
            adValue.precisionType
        )
    }
}
