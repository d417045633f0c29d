package droom.daro.mediation.adevents

import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.retry.runAndRetry
import droom.daro.core.data.network.model.AdEventsDto

/**
 * Uploads a single batch of ad events under the logger's retry policy and reports whether the
 * upload succeeded.
 */
internal class AdEventUploader(private val dto: AdEventsDto) {
    suspend fun upload(): Boolean {
        var success = false
        val response = runAndRetry(RemoteAdEventLogger.retryPolicy) { _, _ ->
            SendEventsTask(dto).run()
        }
        if (response is ApiResponse.Success) {
            success = true
        }
        return success
    }
}
