package droom.daro.mediation.fetch

/**
 * Parameters sent with init data fetch requests.
 * Encapsulates all device and SDK information for the init request.
 */
public data class FetchParams(
  val sdkVersion: String,
  val deviceId: String,
  val osVersion: String,
  val adId: String,
  val country: String,
  val sessionId: String,
) {
  /**
   * Converts to a query parameter map for API calls, with "os" fixed to "android".
   */
  fun toQueryMap(): Map<String, String> {
    return mapOf(
      "sdkVersion" to sdkVersion,
      "deviceId" to deviceId,
      "os" to "android",
      "osVersion" to osVersion,
      "adId" to adId,
      "country" to country,
      "sessionId" to sessionId,
    )
  }
}
