/*
 * Returns the shared kotlinx.serialization serializer instance for AdUnitDto rather than
 * constructing a new one.
 */
package droom.daro.core.data.network.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class AdUnitDtoSerializer {
    @NotNull
    public final KSerializer<AdUnitDto> serializer() {
        return AdUnitDto.$serializer.INSTANCE;
    }
}
