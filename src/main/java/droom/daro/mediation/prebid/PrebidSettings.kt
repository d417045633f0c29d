package droom.daro.mediation.prebid

/**
 * The Prebid configuration: the native config id, the Prebid server host and account, and the config
 * ids of the small (320x50) and large (300x250) banner slots. A blank value leaves that part off.
 */
data class PrebidSettings(
    val nativeSlot: String,
    val serverHost: String,
    val accountId: String,
    val bannerSlotSmall: String,
    val bannerSlotLarge: String,
) {
    companion object {
        val DEFAULT = PrebidSettings("", "", "", "", "")
    }
}
