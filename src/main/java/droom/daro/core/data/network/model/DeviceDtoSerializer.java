/*
 * Returns the shared kotlinx.serialization serializer instance for DeviceDto rather than
 * constructing a new one.
 */
package droom.daro.core.data.network.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class DeviceDtoSerializer {
    @NotNull
    public final KSerializer<DeviceDto> serializer() {
        return DeviceDto.$serializer.INSTANCE;
    }
}
