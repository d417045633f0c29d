package droom.daro.mediation.network

/** The result of starting one network: [NoOpMediationPlugin] (started), [SkippedResult] or [FailedResult]. */
sealed interface MediationMarker
