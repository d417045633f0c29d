/*
 * Pairs a daroAdUnitId with a mediationAdUnitId; refreshInterval stays null unless a value is
 * given.
 */
package droom.daro

data class DaroInitAdUnit(
    val daroAdUnitId: String,
    val mediationAdUnitId: String,
    val refreshInterval: Int? = null
)
