package droom.daro

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import com.google.android.gms.ads.MobileAds
import androidx.startup.InitializationProvider
import droom.daro.a.Daro
import droom.daro.a.DaroAInitializer
import droom.daro.backend.BackendServer
import droom.daro.mediation.fetch.MediationInitializer
import java.io.File
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the SDK once per test JVM against the backend stand-in, as an app would. */
object TestSdk {
    const val APP_KEY = "test-app-key"

    var initData: String = File("stubs/droom/daro/backend/init-data.json").readText()

    val server: BackendServer by lazy { BackendServer(initData) }

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The app's manifest meta-data: its key and the backend stand-in's address. */
    fun setMetaData(appKey: String = APP_KEY) {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply {
                putString("APP_KEY", appKey)
                putString("DARO_BASE_URL", server.baseUrl)
            }
        check(app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData.getString("APP_KEY") == appKey)
    }

    /** What the app process does at start: it creates the providers the merged manifest declares. */
    fun appStart() {
        Robolectric.setupContentProvider(DaroAInitializer::class.java)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** An activity in front and the SDK initialised, with its networks started. */
    fun start(ready: () -> Boolean = { MediationInitializer.isInitialized && MobileAds.getInitializationStatus() != null }): Activity {
        setMetaData()
        appStart()
        val activity = activity()
        Daro.init(app, SDKConfig.Builder().setDebugMode(true).build())
        idleUntil(condition = ready)
        return activity
    }

    fun idleUntil(timeoutMillis: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) fail("condition not met in $timeoutMillis ms")
            Thread.sleep(5)
        }
    }
}
