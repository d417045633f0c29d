/*
 * Base of logged ad events, each with an event id and creation time.
 */
package droom.daro.mediation.event

abstract class AdMetrics {
    abstract val eventId: String

    abstract val createdAt: Long
}
