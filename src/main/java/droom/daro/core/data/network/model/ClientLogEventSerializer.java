/*
 * Supplies the kotlinx.serialization serializer for the ClientLogEvent payload by returning its
 * shared singleton instance.
 */
package droom.daro.core.data.network.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ClientLogEventSerializer {
    @NotNull
    public final KSerializer<EventPayloadDto.ClientLogEvent> serializer() {
        return EventPayloadDto.ClientLogEvent.$serializer.INSTANCE;
    }
}
