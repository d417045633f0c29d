/*
 * Gives a plain Robolectric activity a lifecycle registry on its view tree and forwards create,
 * resume, pause and destroy to it, so views attached to it can follow the activity.
 */
package droom.daro

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewTreeLifecycleOwner

/** An activity with a lifecycle on its view tree, as an app's AppCompatActivity has. */
class LifecycleActivity : Activity(), LifecycleOwner {
    private val registry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = registry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the decor view before ON_CREATE, so views added later find this owner by
        // walking up the tree.
        ViewTreeLifecycleOwner.set(window.decorView, this)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onResume() {
        super.onResume()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        // Downward events are sent before the superclass call, mirroring the upward ones, which
        // are sent after it.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }
}
