/*
 * Returns the single shared kotlinx.serialization serializer instance for AdEventsDto instead of
 * building a new one.
 */
package droom.daro.core.data.network.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class AdEventsDtoSerializer {
    @NotNull
    public final KSerializer<AdEventsDto> serializer() {
        return AdEventsDto.$serializer.INSTANCE;
    }
}
