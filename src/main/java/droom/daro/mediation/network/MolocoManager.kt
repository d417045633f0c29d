/*
 * Keeps the three Moloco privacy flags in object fields. Each grant or reject changes one flag,
 * then sends all three through MolocoPrivacy.setPrivacy. Because every call resends the full set,
 * the last call of each kind wins, whatever order the kinds arrive in. Initialization and extras
 * do nothing.
 */
package droom.daro.mediation.network

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.mediation.MediationExtrasReceiver

import com.moloco.sdk.publisher.privacy.MolocoPrivacy

import droom.daro.SDKConfig
import droom.daro.core.adunit.DaroDefaultAdUnit

internal object MolocoManager : MediationAdapter, NetworkExtrasProvider {
    override val name: String = "MolocoManager"

    // The last choice of each kind, so that one privacy call does not undo the others.
    private var userConsent = true
    /**
     * These defaults are sent for any flag no call has set yet. For example, a lone rejectCCPA
     * sends consent true, age-restricted false and do-not-sell true.
     */
    private var ageRestricted = false
    private var doNotSell = false

    /**
     * Only userConsent changes here. ageRestricted and doNotSell keep whatever earlier calls left,
     * and the consent string is ignored.
     */
    override fun grantGdpr(context: Context, consentString: String) {
        userConsent = true
        MolocoPrivacy.setPrivacy(
            MolocoPrivacy.PrivacySettings(
                userConsent,
                ageRestricted,
                doNotSell
            )
        )
    }

    /**
     * Example: after rejectCCPA, this sends consent false, age-restricted false and do-not-sell
     * true. The earlier CCPA choice survives.
     */
    override fun rejectGdpr(context: Context, consentString: String) {
        userConsent = false
        MolocoPrivacy.setPrivacy(
            MolocoPrivacy.PrivacySettings(
                userConsent,
                ageRestricted,
                doNotSell
            )
        )
    }

    /**
     * A CCPA grant clears doNotSell, and a reject sets it. The GDPR and COPPA flags are resent
     * unchanged.
     */
    override fun grantCCPA(context: Context, consentString: String) {
        doNotSell = false
        MolocoPrivacy.setPrivacy(
            MolocoPrivacy.PrivacySettings(
                userConsent,
                ageRestricted,
                doNotSell
            )
        )
    }

    override fun rejectCCPA(context: Context, consentString: String) {
        doNotSell = true
        MolocoPrivacy.setPrivacy(
            MolocoPrivacy.PrivacySettings(
                userConsent,
                ageRestricted,
                doNotSell
            )
        )
    }

    override suspend fun initialize(application: Application, config: SDKConfig): MediationMarker {
        return NoOpMediationPlugin
    }

    /**
     * A COPPA grant sets ageRestricted to true, and rejectCOPPA clears it. This is the only
     * adapter here where COPPA calls reach an SDK.
     */
    override fun grantCOPPA(context: Context) {
        ageRestricted = true
        MolocoPrivacy.setPrivacy(
            MolocoPrivacy.PrivacySettings(
                userConsent,
                ageRestricted,
                doNotSell
            )
        )
    }

    override fun rejectCOPPA(context: Context) {
        ageRestricted = false
        MolocoPrivacy.setPrivacy(
            MolocoPrivacy.PrivacySettings(
                userConsent,
                ageRestricted,
                doNotSell
            )
        )
    }

    /**
     * Always returns null, so no extras are supplied.
     */
    override fun getNetworkExtras(
        context: Context,
        adUnit: DaroDefaultAdUnit
    ): Pair<Class<out MediationExtrasReceiver>, Bundle>? {
        return null
    }
}
