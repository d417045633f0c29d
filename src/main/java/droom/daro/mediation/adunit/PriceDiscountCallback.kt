package droom.daro.mediation.adunit

import droom.daro.mediation.fetch.MediationInitializer
import kotlin.math.roundToInt

/**
 * Passes each paid event on with the backend's fee rate taken off the price (in micros, rounded to the nearest).
 */
internal class PriceDiscountCallback(
    private val listener: (price: Int, currencyCode: String, precision: Int) -> Unit,
) : (Int, String, Int) -> Unit {
    override fun invoke(price: Int, currencyCode: String, precision: Int) {
        listener((price * (1.0 - MediationInitializer.feeRate)).roundToInt(), currencyCode, precision)
    }
}
