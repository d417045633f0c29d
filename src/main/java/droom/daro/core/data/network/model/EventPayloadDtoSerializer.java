/*
 * Builds a polymorphic serializer for the sealed EventPayloadDto type, so one serializer can write
 * and read any of its six event payloads. It constructs a new SealedClassSerializer on each call
 * instead of returning a cached one.
 */
package droom.daro.core.data.network.model;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;

import org.jetbrains.annotations.NotNull;

public final class EventPayloadDtoSerializer {
    /**
     * One shared object is enough because the class holds no state.
     */
    public static final EventPayloadDtoSerializer INSTANCE = new EventPayloadDtoSerializer();

    @NotNull
    public final KSerializer<EventPayloadDto> serializer() {
        // The subclass array and the serializer array are matched by position, so a new payload
        // subclass must go at the same index in both; the string names the base type, and the
        // empty annotation array adds no class annotations.
        return (KSerializer)(new SealedClassSerializer("droom.daro.core.data.network.model.EventPayloadDto", Reflection.getOrCreateKotlinClass(EventPayloadDto.class), new KClass[]{Reflection.getOrCreateKotlinClass(EventPayloadDto.AdRequestEvent.class), Reflection.getOrCreateKotlinClass(EventPayloadDto.AdResponse.class), Reflection.getOrCreateKotlinClass(EventPayloadDto.AdResponseError.class), Reflection.getOrCreateKotlinClass(EventPayloadDto.ClickEvent.class), Reflection.getOrCreateKotlinClass(EventPayloadDto.ClientLogEvent.class), Reflection.getOrCreateKotlinClass(EventPayloadDto.ImpressionEvent.class)}, new KSerializer[]{EventPayloadDto.AdRequestEvent.$serializer.INSTANCE, EventPayloadDto.AdResponse.$serializer.INSTANCE, EventPayloadDto.AdResponseError.$serializer.INSTANCE, EventPayloadDto.ClickEvent.$serializer.INSTANCE, EventPayloadDto.ClientLogEvent.$serializer.INSTANCE, EventPayloadDto.ImpressionEvent.$serializer.INSTANCE}, new Annotation[0]));
    }
}
