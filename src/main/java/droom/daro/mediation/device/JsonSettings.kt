/*
 * One shared Json setup: unknown keys are ignored when decoding, and default values are written
 * when encoding.
 */
package droom.daro.mediation.device

import kotlinx.serialization.json.Json

internal object JsonSettings {
    val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }
}
