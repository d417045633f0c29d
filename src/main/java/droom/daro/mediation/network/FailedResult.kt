/*
 * Mediation marker for a failed step; its string form is Failed(message=...).
 */
package droom.daro.mediation.network

data class FailedResult(
    val message: String,
) : MediationMarker {
    override fun toString(): String = "Failed(message=$message)"
}
