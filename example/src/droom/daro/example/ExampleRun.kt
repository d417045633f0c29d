/*
 * Puts the app's meta-data in place, sets up the SDK's startup content providers, then starts
 * ExampleActivity and waits up to 30 seconds for a banner callback; the run passes only if one of
 * them says the banner loaded.
 */
package droom.daro.example

import android.os.Bundle
import android.os.Looper
import androidx.startup.InitializationProvider
import droom.daro.a.DaroAInitializer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Runs the example app on Robolectric against the backend stand-in (README: "Run the example").
 * The app's manifest meta-data is set here: its APP_KEY and DARO_BASE_URL (default http://127.0.0.1:8080/).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleApp::class)
class ExampleRun {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // Set before the providers below are set up, so the values are there when they start.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData = Bundle().apply {
            putString("APP_KEY", "example-app-key")
            putString("DARO_BASE_URL", System.getProperty("daro.baseUrl", "http://127.0.0.1:8080/"))
        }
        Robolectric.setupContentProvider(DaroAInitializer::class.java)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()

        val end = System.currentTimeMillis() + 30_000
        // Ends at the first callback of any kind, so a failure stops the wait early and the check
        // then fails, listing what arrived.
        while (activity.callbacks.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        check(activity.callbacks.any { it.startsWith("banner loaded") }) { "no banner loaded: ${activity.callbacks}" }
    }
}
