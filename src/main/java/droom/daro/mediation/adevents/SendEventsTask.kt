/*
 * Uploads one AdEventsDto batch through ServiceHolder.service and throws IllegalStateException
 * when that service is null.
 */
package droom.daro.mediation.adevents

import droom.daro.core.data.network.model.AdEventsDto
import droom.daro.mediation.client.ServiceHolder

internal class SendEventsTask(private val events: AdEventsDto) {
    suspend fun run() = checkNotNull(ServiceHolder.service) { "DaroNetworkClient is not initialized" }
        .sendLogEvents(events)
}
