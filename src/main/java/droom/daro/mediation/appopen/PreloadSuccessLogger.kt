/*
 * Success callback for preloads that only logs, since the ad is cached before this callback runs.
 */
package droom.daro.mediation.appopen

import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAppOpenAd
import droom.daro.mediation.logging.Logger

internal val PreloadSuccessLogger: (DaroAppOpenAd, DaroAdInfo) -> Unit =
    { _, _ -> Logger.logTagged("AppOpenAdManager", "app open ad preload success") }
