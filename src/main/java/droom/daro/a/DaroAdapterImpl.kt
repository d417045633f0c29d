/*
 * Implements LoaderFactory on top of the Google Mobile Ads SDK: it starts network setup, sends
 * consent changes to every network manager, and picks an ad loader for each ad unit. initializeSdk
 * stores any non-blank user id and fills PrebidConfigHolder.config from fixed constants. It then
 * launches MediationInitLambda on an IO supervisor scope and returns without waiting for the
 * networks. Banner and native units get Ad Manager loaders for DaroG units, Prebid loaders for
 * units PrebidConfigHolder reports as configured, and Ad Manager loaders otherwise. The user id
 * lives in private shared preferences and is read again each time a rewarded loader is built.
 */
package droom.daro.a

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Keep
import androidx.core.content.edit
import com.google.android.gms.ads.MobileAds
import droom.daro.SDKConfig
import droom.daro.core.adunit.DaroAdUnit
import droom.daro.core.adunit.DaroAppOpenAdUnit
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.core.model.DaroMediationType
import droom.daro.core.model.DaroNativeAdChoicePlacement
import droom.daro.mediation.appopen.AppOpenAdLoader
import droom.daro.mediation.banner.AdManagerBannerLoader
import droom.daro.mediation.banner.AdViewBannerLoader
import droom.daro.mediation.config.PrebidConfigHolder
import droom.daro.mediation.fetch.MediationInitializer
import droom.daro.mediation.interstitial.InterstitialAdLoader
import droom.daro.mediation.loader.LoaderFactory
import droom.daro.mediation.loader.SingleLoader
import droom.daro.mediation.nativead.NativeAdLoader
import droom.daro.mediation.nativead.PrebidNativeAdLoader
import droom.daro.mediation.network.AdmobManager
import droom.daro.mediation.network.AmazonManager
import droom.daro.mediation.network.ApplovinManager
import droom.daro.mediation.network.DTExchangeManager
import droom.daro.mediation.network.DaroBidManager
import droom.daro.mediation.network.FailedResult
import droom.daro.mediation.network.InmobiManager
import droom.daro.mediation.network.IronSourceManager
import droom.daro.mediation.network.LiftOffManager
import droom.daro.mediation.network.LineManager
import droom.daro.mediation.network.MediationAdapter
import droom.daro.mediation.network.MediationMarker
import droom.daro.mediation.network.MetaSdkManager
import droom.daro.mediation.network.MintegralManager
import droom.daro.mediation.network.MolocoManager
import droom.daro.mediation.network.NoOpMediationPlugin
import droom.daro.mediation.network.PangleManager
import droom.daro.mediation.network.PrebidSdkManager
import droom.daro.mediation.network.SkippedResult
import droom.daro.mediation.network.UnityAdsManager
import droom.daro.mediation.prebid.PrebidSettings
import droom.daro.mediation.prebid.PrebidInitializeParams
import droom.daro.mediation.rewarded.RewardedAdLoader
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import droom.daro.mediation.init.MediationInitLambda

/**
 * AdMob-mediated implementation of [LoaderFactory].
 */
@Keep
internal class DaroAdapterImpl : LoaderFactory() {
    /**
     * Passed by position to PrebidSettings in initializeInternal, in this order: server URL,
     * account ID, banner config ID, interstitial config ID.
     */
    private object PrebidConfig {
        const val prebidServerUrl = "https://prebid.example"
        const val prebidAccountId = "YOUR_PREBID_ACCOUNT_ID"

        const val admobInterstitialConfigId = "YOUR_INTERSTITIAL_CONFIG_ID"
        const val admobBannerConfigId = "YOUR_BANNER_CONFIG_ID"
    }

    /**
     * Holds the fourteen third-party network managers; they are joined with AdmobManager to form
     * sdkManagers.
     */
    val adNetworksSdk = listOf<MediationAdapter>(
        AmazonManager,
        ApplovinManager,
        DaroBidManager,
        DTExchangeManager,
        InmobiManager,
        IronSourceManager,
        LiftOffManager,
        LineManager,
        MetaSdkManager,
        MintegralManager,
        MolocoManager,
        PangleManager,
        PrebidSdkManager,
        UnityAdsManager,
    )
    private val mediationSdk= AdmobManager
    /**
     * Fifteen managers with AdmobManager last, so each consent call reaches every third-party
     * network before AdMob.
     */
    private val sdkManagers = adNetworksSdk + mediationSdk

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope, so later launches
     * can still run, and Dispatchers.IO keeps the work off the main thread.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val adapterName: String = "daro"
    override val logName: String = "admob"

    private fun initializeInternal(application: Application, sdkConfig: SDKConfig) {
        val prebidParams = prebidInitializeParams()
        PrebidConfigHolder.config = PrebidSettings(
            "sample",
            PrebidConfig.prebidServerUrl,
            PrebidConfig.prebidAccountId,
            PrebidConfig.admobBannerConfigId,
            PrebidConfig.admobInterstitialConfigId
        )
        // launch returns at once, so initializeSdk finishes while MediationInitLambda is still
        // initializing the networks in the background.
        coroutineScope.launch(
            block = MediationInitLambda(this, application,sdkConfig)
        )
    }

    /**
     * Turns one adapter's startup into a marker instead of an exception: NoOpMediationPlugin
     * passes through, while skipped and failed results are rebuilt with the adapter name in front.
     * For example, name "X" with skip reason "Y" gives the text "X: Y".
     */
    suspend fun MediationAdapter.initSafely(application: Application, sdkConfig: SDKConfig): MediationMarker {
        return try {
            val result = initialize(application, sdkConfig)
            when (result) {
                NoOpMediationPlugin -> result
                is SkippedResult -> {
                    SkippedResult("$name: ${result.reason}")
                }
                is FailedResult -> {
                    FailedResult("$name: init failed - ${result.message}")
                }
            }
        } catch (t: Exception) {
            // Cancellation is rethrown so coroutine cancellation still propagates; on the JVM,
            // kotlinx's CancellationException is this same java.util.concurrent type.
            if (t is CancellationException) {
                throw t
            }
            // Any other exception becomes a failure; if the exception has a null message, the
            // template yields "name: null".
            FailedResult("$name: ${t.message}")
        }
    }

    private fun getUserIdPreference(context: Context): SharedPreferences = context.getSharedPreferences(PREF_USER_ID, Context.MODE_PRIVATE)

    private fun prebidInitializeParams(): PrebidInitializeParams = PrebidInitializeParams()

    private fun isAdManagerAdUnit(adUnit: DaroAdUnit): Boolean {
        // True only when MediationInitializer knows the key and reports DaroG; an unknown key
        // gives null, which compares false.
        return MediationInitializer.getAdUnit(adUnit.key)?.mediationPlatform == DaroMediationType.DaroG
    }

    override fun initializeSdk(application: Application, sdkConfig: SDKConfig) {
        // Null or blank ids are skipped, so an id saved earlier stays in preferences.
        if (!sdkConfig.userId.isNullOrBlank()) {
            setUserId(application,sdkConfig.userId)
        }
        initializeInternal(application,sdkConfig)
    }

    override fun grantGdpr(context: Context, consentString: String) {

        sdkManagers.forEach {
            it.grantGdpr(context, consentString)
        }
    }

    override fun rejectGdpr(context: Context, consentString: String) {

        sdkManagers.forEach {
            it.rejectGdpr(context, consentString)
        }
    }

    override fun grantCCPA(context: Context, consentString: String) {

        sdkManagers.forEach {
            it.grantCCPA(context, consentString)
        }
    }

    override fun rejectCCPA(context: Context, consentString: String) {

        sdkManagers.forEach {
            it.rejectCCPA(context, consentString)
        }
    }

    override fun grantCOPPA(context: Context) {
        sdkManagers.forEach {
            it.grantCOPPA(context)
        }
    }

    override fun rejectCOPPA(context: Context) {
        sdkManagers.forEach {
            it.rejectCOPPA(context)
        }
    }

    override fun setAppMuted(isMute: Boolean) {
        // Sets the mute state globally in MobileAds, so it applies to every AdMob load rather than
        // to a single loader.
        MobileAds.setAppMuted(isMute)
    }

    override fun openDebugger(context: Context) {
        // The close callback ignores its error argument, so errors from the ad inspector are not
        // reported.
        MobileAds.openAdInspector(context) {
            // Error will be non-null if ad inspector closed due to an error.
        }
    }

    /**
     * The branches are checked in order, so a DaroG unit gets the Ad Manager loader even when
     * Prebid is configured for it.
     */
    override fun buildInternalBannerSingleLoader(context: Context, adUnit: DaroBannerAdUnit): SingleLoader = when {
        isAdManagerAdUnit(adUnit) -> AdManagerBannerLoader(context, adUnit)
        PrebidConfigHolder.isAdUnitConfigured(adUnit) -> AdViewBannerLoader(context, adUnit)
        else -> AdManagerBannerLoader(context, adUnit)
    }

    override fun buildInternalNativeSingleLoader(
        context: Context,
        adUnit: DaroNativeAdUnit,
        adChoicePlacement: DaroNativeAdChoicePlacement,
    ): SingleLoader = when {
        isAdManagerAdUnit(adUnit) -> NativeAdLoader(context, adUnit)
        PrebidConfigHolder.isAdUnitConfigured(adUnit) -> PrebidNativeAdLoader(context, adUnit)
        else -> NativeAdLoader(context, adUnit)
    }

    /**
     * Interstitial and app-open units have no Prebid branch and always get the same loader type.
     */
    override fun buildInternalInterstitialSingleLoader(context: Context, adUnit: DaroInterstitialAdUnit): SingleLoader =
        InterstitialAdLoader(context, adUnit)

    override fun buildAppOpenAdLoader(context: Context, adUnit: DaroAppOpenAdUnit): SingleLoader =
        AppOpenAdLoader(context, adUnit)

    /**
     * The user id is read each time a loader is built, so a later setUserId affects only loaders
     * created afterwards.
     */
    override fun createRewardedAdLoader(context: Context, adUnit: DaroRewardedAdUnit): SingleLoader =
        RewardedAdLoader(context, adUnit, getUserId(context))

    /**
     * Returns null when no id has been stored yet.
     */
    internal fun getUserId(context: Context): String? = getUserIdPreference(context).getString(
        PREF_USER_ID_KEY,
        null
    )

    override fun setUserId(context: Context, userId: String) {
        // The androidx edit extension applies the change by default, so the disk write finishes
        // asynchronously.
        getUserIdPreference(context).edit {
            putString(PREF_USER_ID_KEY, userId)
        }
    }

    companion object {
        /**
         * Name of the preferences file, separate from the key stored inside it.
         */
        private const val PREF_USER_ID = "DARO_USER_ID"
        private const val PREF_USER_ID_KEY = "user_id"
    }

}
