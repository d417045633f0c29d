/*
 * Mediation marker for a skipped step; its string form is Skipped(reason=...).
 */
package droom.daro.mediation.network

data class SkippedResult(
    val reason: String,
) : MediationMarker {
    override fun toString(): String = "Skipped(reason=$reason)"
}
