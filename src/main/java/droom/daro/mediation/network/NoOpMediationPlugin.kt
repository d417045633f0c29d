package droom.daro.mediation.network

/** A network that started, with nothing more to report. */
object NoOpMediationPlugin : MediationMarker
