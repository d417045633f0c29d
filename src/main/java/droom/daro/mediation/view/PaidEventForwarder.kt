/*
 * Passes each paid event to the view's paidEventListener as read at call time; the event is
 * dropped when none is set.
 */
package droom.daro.mediation.view

import droom.daro.view.DaroAdView

class PaidEventForwarder(private val view: DaroAdView<*, *>) : (Int, String, Int) -> Unit {
  override fun invoke(value: Int, currencyCode: String, precision: Int) {
    view.paidEventListener?.invoke(value, currencyCode, precision)
  }
}
