/*
 * Builds a nested JSON object of the shape ext.daro.sdk, holding a fixed SDK name and the given
 * version, and hands its string form to Prebid as the global ORTB config.
 */
package droom.daro.mediation.config

import org.json.JSONObject
import org.prebid.mobile.TargetingParams

object TargetingConfigurator {
    /**
     * Pushes the daro SDK identification into Prebid's global ORTB config.
     */
    fun applySdkVersion(sdkVersion: String) {
        val sdkJson =
            JSONObject()
                .put("name", "daro-a")
                .put("version", sdkVersion)
        val daroJson = JSONObject().put("sdk", sdkJson)
        val extJson = JSONObject().put("daro", daroJson)
        val ortbConfig = JSONObject().put("ext", extJson)
        TargetingParams.setGlobalOrtbConfig(ortbConfig.toString())
    }
}
