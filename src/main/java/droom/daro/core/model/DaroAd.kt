/*
 * Base for every ad kind, typed by the listener it accepts, with destroy and listener setup left
 * to subclasses. The public setPaidEventListener never passes the caller's callback on directly:
 * it first wraps it through buildPaidEventListenerWithFee, then hands the wrapper to
 * setPaidEventListenerInternal. Subclasses therefore report paid events to the wrapper, and the
 * caller receives them through it.
 */
package droom.daro.core.model

import androidx.annotation.Keep
import droom.daro.core.listener.DaroAdListener
import droom.daro.mediation.adunit.PriceDiscountCallback

abstract class DaroAd<in LISTENER : DaroAdListener> {

    abstract fun destroy()

    abstract fun setListener(listener: LISTENER)

    @Keep
    open fun setPaidEventListener(listener: (price: Int, currencyCode: String, precision: Int) -> Unit) {
        setPaidEventListenerInternal(buildPaidEventListenerWithFee(listener))
    }

    /**
     * Being internal and open, only code in this module can override it to choose another wrapper;
     * by default the callback is wrapped in a PriceDiscountCallback.
     */
    internal open fun buildPaidEventListenerWithFee(listener: (price: Int, currencyCode: String, precision: Int) -> Unit): (price: Int, currencyCode: String, precision: Int) -> Unit {
        return PriceDiscountCallback(listener)
    }

    abstract fun setPaidEventListenerInternal(listener: (price: Int, currencyCode: String, precision: Int) -> Unit)
}
