package droom.daro.mediation.prebid

/** Parameters for the Prebid start; none are set yet. */
class PrebidInitializeParams
