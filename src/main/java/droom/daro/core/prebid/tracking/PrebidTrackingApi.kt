/*
 * Retrofit GET to a full URL supplied per call, ignoring the response body.
 */
package droom.daro.core.prebid.tracking

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface PrebidTrackingApi {
    @GET
    suspend fun track(@Url url: String): Response<Unit>?
}
