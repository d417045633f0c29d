/*
 * Groups the list of ad units with a feeRate that defaults to zero when omitted.
 */
package droom.daro

data class DaroInitData(
    val adUnits: List<DaroInitAdUnit>,
    val feeRate: Float = 0F
)
