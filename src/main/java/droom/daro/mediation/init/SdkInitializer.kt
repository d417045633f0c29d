/*
 * Runs the SDK startup at most once in the normal case. init claims the single slot and hops to
 * the main thread. initWhenStarted then runs initSdk on IO, either at once or through
 * InitOnStartObserver. initSdk builds the Retrofit service, wires the event logger, fetches the
 * mediation setup and starts the adapter only when that fetch succeeds. initializedState turns
 * true in a finally block, so awaitReady callers are always released, even after a failure.
 */
package droom.daro.mediation.init

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.skydoves.sandwich.adapters.ApiResponseCallAdapterFactory
import droom.daro.SDKConfig
import droom.daro.a.DaroAdapterImpl
import droom.daro.core.data.database.AdEventLogDatabase
import droom.daro.core.data.network.DaroService
import droom.daro.mediation.adevents.RemoteAdEventLogger
import droom.daro.mediation.adevents.InitLogStartupTask
import droom.daro.mediation.adevents.logClientInit
import droom.daro.mediation.client.DaroHttpClientFactory
import droom.daro.mediation.client.ServiceHolder
import droom.daro.mediation.device.JsonSettings
import droom.daro.mediation.fetch.FetchResult
import droom.daro.mediation.fetch.MediationInitializer
import droom.daro.mediation.loader.LoaderFactory
import droom.daro.mediation.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

private const val LOG_TAG = "DARO SDK"

// Singleton object that manages SDK initialization
object SdkInitializer {
    /**
     * Set to false by the first init call. initSdk sets it back to true only if it finds the
     * process not started and setup has never finished, which lets a later init call try again.
     */
    internal var canInit = true

    /**
     * Goes from false to true once, at the end of initSdk, and is never reset.
     */
    private val initializedState = MutableStateFlow(false)
    internal var sdkVersion: String = ""

    internal fun init(
        daroAdapter: DaroAdapterImpl,
        application: Application,
        sdkVersion: String,
        sdkConfig: SDKConfig
    ) {
        // A second call to init while the slot is taken only logs and returns.
        if (canInit.not()) {
            Logger.logTagged(LOG_TAG, "Init is already called")
            return
        }
        canInit = false

        // Posted to the main looper because the lifecycle observer registration in initWhenStarted
        // must happen on the main thread.
        Handler(Looper.getMainLooper()).post {
            initWhenStarted(daroAdapter, application, sdkVersion, sdkConfig)
        }
    }

    /**
     * Initializes right away if the process is at least STARTED, otherwise as soon as it starts.
     */
    private fun initWhenStarted(
        adapter: LoaderFactory,
        application: Application,
        sdkVersion: String,
        config: SDKConfig
    ) {
        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // IO dispatcher, since initSdk does network, database and package manager work.
            CoroutineScope(Dispatchers.IO).launch {
                initSdk(adapter, application, sdkVersion, config)
            }
        } else {
            // Not started yet: initialize once the process reaches STARTED.
            ProcessLifecycleOwner.get().lifecycle.addObserver(
                InitOnStartObserver(
                    adapter,
                    application,
                    sdkVersion,
                    config
                )
            )
        }
    }

    /**
     * If setup is already done, function runs inline. Otherwise the flow relays only true values
     * through TrueFilterCollector, and take(1) stops after the first one. For example, with states
     * false then true, function runs once and collection ends.
     */
    internal suspend fun awaitReady(function: suspend () -> Unit) {
        if (initializedState.value) {
            function()
        } else {
            // Waits for the first true value, then runs the function once.
            flow<Boolean> { initializedState.collect(TrueFilterCollector(this)) }
                .take(1)
                .collect(CallbackCollector(function))
        }
    }

    fun openDebuggerOnMain(context: Context) {
        Handler(context.mainLooper).post {
            openDebugger(context)
        }
    }

    @Volatile
    internal lateinit var daroAdapter: LoaderFactory

    /**
     * Throws UninitializedPropertyAccessException if called before initSdk has assigned the
     * adapter.
     */
    internal fun openDebugger(context: Context) {
        daroAdapter.openDebugger(context)
    }

    internal fun getAdapter(): LoaderFactory {
        if (::daroAdapter.isInitialized) {
            return daroAdapter
        }
        throw UninitializedPropertyAccessException("daroAdapter is not registered. Please do not call DaroCoreSDK directly.")
    }

    /**
     * Reads APP_KEY and DARO_BASE_URL from manifest meta-data. A missing key falls back to an
     * empty string, and a missing URL to the default. The resulting service is published through
     * ServiceHolder before setupEventLog and the mediation fetch run.
     */
    private fun setupNetwork(application: Application, sdkVersion: String) {
        val defaultAppInfo = application.packageManager.getApplicationInfo(
            application.packageName, PackageManager.GET_META_DATA
        )
        val daroHttpClientFactory = DaroHttpClientFactory(
            application,
            defaultAppInfo.metaData?.getString("APP_KEY") ?: "",
            sdkVersion
        )
        val daroServiceRetrofit: Retrofit = Retrofit.Builder()
            .baseUrl(defaultAppInfo.metaData?.getString("DARO_BASE_URL") ?: "https://dev.api.mediation.example/")
            .client(daroHttpClientFactory.buildClient())
            .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
            .addConverterFactory(JsonSettings.json.asConverterFactory("application/json".toMediaType()))
            .build()
        ServiceHolder.service = daroServiceRetrofit.create(DaroService::class.java)
    }

    /**
     * Calls getAdapter, so it must run after initSdk has assigned daroAdapter, or it throws.
     */
    private fun setupEventLog(application: Application) {
        // 1. Initialize RemoteAdEventLogger with the provided parameters
        RemoteAdEventLogger.mediationPlatformName = getAdapter().logName
        RemoteAdEventLogger.application = application
        RemoteAdEventLogger.adEventLogDao = AdEventLogDatabase.getInstance(application).adEventLogDao()
        RemoteAdEventLogger.loggingEnabled = true
        // 2. Handle stored event logs in the background
        MainScope().launch {
            InitLogStartupTask().run()
        }

        RemoteAdEventLogger.logClientEvent("client_sdk_init_start", null, null)
    }

    internal suspend fun initSdk(
        adapter: LoaderFactory,
        application: Application,
        sdkVersion: String,
        config: SDKConfig
    ) {
        // Checked again because the IO launch may run after the process has stopped. Resetting
        // canInit only when setup never finished lets a later init call retry.
        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED).not()) {
            Logger.logTagged(LOG_TAG, "App is not in foreground, try after app resumes")
            if (initializedState.value.not()) {
                canInit = true
            }
            return
        }
        this.sdkVersion = sdkVersion
        // Locks on the singleton so concurrent runs keep only the first adapter.
        synchronized(this) {
            if (::daroAdapter.isInitialized.not()) {
                daroAdapter = adapter
            }
        }
        // Cleared again because an earlier attempt that backed off may have set it to true.
        canInit = false

        Logger.setEnabled(config.isDebugMode)

        val packageManager = application.packageManager
        val applicationInfo = packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
        val bundle = applicationInfo.metaData
        val appKey = bundle?.getString("APP_KEY") ?: ""
        Logger.log(
            "sdkVersion: $sdkVersion, appKey: $appKey"
        )
        try {
            setupNetwork(application, sdkVersion)
            setupEventLog(application)

            val fetchResult: FetchResult = MediationInitializer.initializeSdk(application)
            fetchResult.logClientInit()

            // The adapter starts only on a successful fetch. Either way, initializedState still
            // becomes true in the finally block.
            if (fetchResult.isApiSuccess) {
                adapter.initializeSdk(application, config)
            }
        } catch (e: Exception) {
            // Exceptions are logged and swallowed, so no error reaches the caller.
            Logger.logTagged(LOG_TAG, "Initialization failed: ${e.javaClass.simpleName}(${e.message})")
        } finally {
            // Always mark as initialized, even when an exception is thrown
            initializedState.value = true
        }
    }

}
