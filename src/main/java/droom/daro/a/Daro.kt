/*
 * Public entry object that starts the SDK and forwards mute, consent, user-id and debugger calls
 * to the adapter that SdkInitializer holds. The first access to Daro creates one DaroAdapterImpl
 * and registers it as SdkInitializer.daroAdapter, so that adapter is in place before any method
 * here runs. init and initAsync both store ResourceIds.instance in MediationHolder first. They
 * then pass that adapter, SDK_VERSION and the config to SdkInitializer: init through a regular
 * call and initAsync through a suspend call.
 */
package droom.daro.a

import android.app.Application
import android.content.Context
import droom.daro.SDKConfig
import droom.daro.mediation.holder.MediationHolder
import droom.daro.mediation.init.SdkInitializer
import droom.daro.mediation.resources.ResourceIds

object Daro {
    @JvmField
    val SDK_VERSION: String = "1.5.5-sample-snapshot05".ifBlank { "debug" }

    // Only registers the adapter here; the SDK itself is started by init() or initAsync().
    private val adapterLazy: Lazy<DaroAdapterImpl> = lazy { DaroAdapterImpl() }

    /**
     * Runs once, when the Daro object is first initialized, so the lazy adapter is created here
     * rather than on the first init call.
     */
    init {
        SdkInitializer.daroAdapter = adapterLazy.value
    }

    fun init(application: Application, sdkConfig: SDKConfig){
        val resourceIds = ResourceIds.instance
        MediationHolder.resourceIds = resourceIds
        SdkInitializer.init(adapterLazy.value, application, SDK_VERSION,sdkConfig)
    }

    /**
     * Same steps as init, but it goes through SdkInitializer.initSdk, so a coroutine caller can
     * await startup.
     */
    suspend fun initAsync(application: Application, sdkConfig: SDKConfig){
        val resourceIds = ResourceIds.instance
        MediationHolder.resourceIds = resourceIds
        SdkInitializer.initSdk(adapterLazy.value, application,SDK_VERSION,sdkConfig)
    }

    /**
     * These calls resolve the adapter through SdkInitializer.getAdapter() on each call rather than
     * using adapterLazy directly.
     */
    fun setAppMuted(isMute: Boolean) = SdkInitializer.getAdapter().setAppMuted(isMute)

    fun grantGdpr(context: Context, consentString: String) = SdkInitializer.getAdapter().grantGdpr(context, consentString)

    fun rejectGdpr(context: Context, consentString: String) = SdkInitializer.getAdapter().rejectGdpr(context, consentString)

    fun grantCCPA(context: Context, consentString: String) = SdkInitializer.getAdapter().grantCCPA(context, consentString)

    fun rejectCCPA(context: Context, consentString: String) = SdkInitializer.getAdapter().rejectCCPA(context, consentString)

    fun grantCOPPA(context: Context) = SdkInitializer.getAdapter().grantCOPPA(context)

    fun rejectCOPPA(context: Context) = SdkInitializer.getAdapter().rejectCOPPA(context)

    fun setUserId(context: Context, userId: String) = SdkInitializer.getAdapter().setUserId(context, userId)

    fun openDebugger(context: Context) = SdkInitializer.openDebuggerOnMain(context)
}
