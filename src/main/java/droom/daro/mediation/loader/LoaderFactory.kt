/*
 * Defines what each concrete factory must supply: SDK setup, user ID, GDPR, CCPA and COPPA consent
 * calls, muting and a debugger, plus one SingleLoader builder per ad format.
 * buildInternalSingleLoader is the shared entry point, dispatching a DaroDefaultAdUnit to the
 * matching format builder by its runtime type and turning any exception from that builder into
 * null.
 */
package droom.daro.mediation.loader

import android.app.Application
import android.content.Context
import droom.daro.SDKConfig
import droom.daro.core.adunit.DaroAppOpenAdUnit
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.adunit.DaroDefaultAdUnit
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.core.model.DaroNativeAdChoicePlacement

internal abstract class LoaderFactory {
    /**
     * Defaults to false; a subclass overrides it to change the value.
     */
    open val shouldRefreshWhenImpressionFailed: Boolean = false

    abstract val logName: String
    abstract fun initializeSdk(app: Application, config: SDKConfig)
    abstract fun setUserId(context: Context, userId: String)
    abstract fun grantGdpr(context: Context, partnerId: String)
    abstract fun rejectGdpr(context: Context, partnerId: String)
    abstract fun grantCCPA(context: Context, partnerId: String)
    abstract fun rejectCCPA(context: Context, partnerId: String)
    abstract fun grantCOPPA(context: Context)
    abstract fun rejectCOPPA(context: Context)
    abstract fun setAppMuted(muted: Boolean)
    abstract fun openDebugger(context: Context)

    /**
     * Builds a single ad loader based on the provided ad unit type.
     * Returns null if the operation fails.
     */
    internal fun buildInternalSingleLoader(context: Context, adUnit: DaroDefaultAdUnit): SingleLoader? {
        // Any Exception thrown by a subclass builder yields null, so callers must null-check
        // rather than catch; Errors such as OutOfMemoryError are not caught here.
        return try {
            // As an expression with no else branch, this when compiles only if these five branches
            // cover every DaroDefaultAdUnit subtype, so a new subtype needs its own branch here.
            when (adUnit) {
                is DaroRewardedAdUnit -> createRewardedAdLoader(context, adUnit)
                is DaroNativeAdUnit -> buildInternalNativeSingleLoader(context, adUnit)
                is DaroAppOpenAdUnit -> buildAppOpenAdLoader(context, adUnit)
                is DaroBannerAdUnit -> buildInternalBannerSingleLoader(context, adUnit)
                is DaroInterstitialAdUnit -> buildInternalInterstitialSingleLoader(context, adUnit)
            }
        } catch (e: Exception) {
            null
        }
    }

    abstract fun buildInternalBannerSingleLoader(context: Context, adUnit: DaroBannerAdUnit): SingleLoader

    abstract fun buildInternalInterstitialSingleLoader(
        context: Context,
        adUnit: DaroInterstitialAdUnit
    ): SingleLoader

    abstract fun buildAppOpenAdLoader(context: Context, adUnit: DaroAppOpenAdUnit): SingleLoader

    abstract fun createRewardedAdLoader(context: Context, adUnit: DaroRewardedAdUnit): SingleLoader

    abstract fun buildInternalNativeSingleLoader(
        context: Context,
        adUnit: DaroNativeAdUnit,
        placement: DaroNativeAdChoicePlacement = DaroNativeAdChoicePlacement.BOTTOM_RIGHT
    ): SingleLoader
}
