/*
 * Returns the shared kotlinx.serialization serializer instance for InitResponseDto instead of
 * building a new one.
 */
package droom.daro.core.data.network.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class InitResponseDtoSerializer {
    @NotNull
    public final KSerializer<InitResponseDto> serializer() {
        return InitResponseDto.$serializer.INSTANCE;
    }
}
