package droom.daro.mediation.device

import java.util.UUID

/** One id for the whole process, sent with the init request and every event. */
internal object SessionId {
    val sessionId: String = UUID.randomUUID().toString()
}
