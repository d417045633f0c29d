/*
 * Supplies the kotlinx.serialization serializer for the AdResponse payload by handing back its
 * shared singleton instance.
 */
package droom.daro.core.data.network.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class AdResponseSerializer {
    @NotNull
    public final KSerializer<EventPayloadDto.AdResponse> serializer() {
        return EventPayloadDto.AdResponse.$serializer.INSTANCE;
    }
}
