package droom.daro.mediation.prebid.fetch

import com.google.android.gms.ads.AdRequest

/**
 * Holds two things: an AdRequest built and a AutoCloseable teardown callback.
 *
 * Implements the AutoCloseable interface.
 *
 * @param adRequest ready to use AdRequest
 * @param teardown a cleanup step to run once teardown process is reached
 */
data class BannerRequest(
    val adRequest: AdRequest,
    private val teardown: AutoCloseable,
) : AutoCloseable by teardown
