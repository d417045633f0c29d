/*
 * Defers SDK setup until the first start callback. It then launches SdkInitializer.initSdk on an
 * IO coroutine and drops itself from the process lifecycle, so later starts do not trigger setup
 * again.
 */
package droom.daro.mediation.init

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import droom.daro.SDKConfig
import droom.daro.mediation.loader.LoaderFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Runs SDK initialization once the process reaches STARTED, then unregisters itself.
internal class InitOnStartObserver(
    private val adapter: LoaderFactory,
    private val application: Application,
    private val sdkVersion: String,
    private val config: SDKConfig
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        // This scope is not tied to any lifecycle. initSdk checks the STARTED state again and
        // backs off if the process has stopped by then.
        CoroutineScope(Dispatchers.IO).launch {
            SdkInitializer.initSdk(adapter, application, sdkVersion, config)
        }
        // Removal happens right after the launch, without waiting for initSdk. It matches the
        // registration on ProcessLifecycleOwner in initWhenStarted.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this@InitOnStartObserver)
    }
}
