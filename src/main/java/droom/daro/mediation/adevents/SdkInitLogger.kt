package droom.daro.mediation.adevents

import droom.daro.mediation.fetch.FetchResult

/**
 * Logs the SDK init result as a client event.
 */
internal fun FetchResult.logClientInit() {
    when {
        isApiSuccess -> {
            RemoteAdEventLogger.logClientEvent("client_sdk_init_succeeded", "daro_api", null)
        }

        else -> {
            RemoteAdEventLogger.logClientEvent("client_sdk_init_failed", "daro_api", errorMessage)
        }
    }
}
