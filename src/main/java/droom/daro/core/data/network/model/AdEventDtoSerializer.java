/*
 * Supplies the kotlinx.serialization serializer for AdEventDto by returning its shared singleton
 * instance.
 */
package droom.daro.core.data.network.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class AdEventDtoSerializer {
    @NotNull
    public final KSerializer<AdEventDto> serializer() {
        return AdEventDto.$serializer.INSTANCE;
    }
}
