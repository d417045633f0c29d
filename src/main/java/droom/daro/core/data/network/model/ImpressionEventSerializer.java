/*
 * Supplies the kotlinx.serialization serializer for the ImpressionEvent payload by returning its
 * shared singleton instance on each call.
 */
package droom.daro.core.data.network.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ImpressionEventSerializer {
    @NotNull
    public final KSerializer<EventPayloadDto.ImpressionEvent> serializer() {
        return EventPayloadDto.ImpressionEvent.$serializer.INSTANCE;
    }
}
