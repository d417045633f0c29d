/*
 * Gives callers the kotlinx.serialization serializer for the AdResponseError payload, returning
 * the same shared instance on every call.
 */
package droom.daro.core.data.network.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class AdResponseErrorSerializer {
    @NotNull
    public final KSerializer<EventPayloadDto.AdResponseError> serializer() {
        return EventPayloadDto.AdResponseError.$serializer.INSTANCE;
    }
}
