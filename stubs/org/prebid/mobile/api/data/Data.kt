/* Stand-in for Prebid Mobile's data enums (org.prebid.mobile.api.data). */
package org.prebid.mobile.api.data

enum class AdFormat { BANNER, INTERSTITIAL, NATIVE, VAST }

enum class FetchDemandResult { SUCCESS, NO_BIDS, TIMEOUT, SERVER_ERROR, NETWORK_ERROR, INVALID_REQUEST }

enum class InitializationStatus { SUCCEEDED, SERVER_STATUS_WARNING, FAILED }
