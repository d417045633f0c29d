package droom.daro.mediation.view

import droom.daro.view.DaroAdView

class RewardListener(private val view: DaroAdView<*, *>) : (Int, String, Int) -> Unit {
  override fun invoke(value: Int, currencyCode: String, rewardValue: Int) {
    view.paidEventListener?.invoke(value, currencyCode, rewardValue)
  }
}
