/*
 * Tracks whether the app's UI is visible by turning lifecycle events into a readable state flow.
 * ON_START sets FOREGROUND and ON_STOP sets BACKGROUND. All other events leave the state
 * unchanged, so pause and resume do not count as going to the background.
 */
package droom.daro.mediation.init

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AppStateObserver : LifecycleEventObserver {
    /**
     * Starts as BACKGROUND, so collectors that subscribe before the first ON_START see the app as
     * not visible.
     */
    private val mutableState = MutableStateFlow(AppLifecycleState.BACKGROUND)
    val state: StateFlow<AppLifecycleState> = mutableState.asStateFlow()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // ON_START: UI 등장 (Activity.onStart)
            // ON_STOP: UI 사라짐 (Activity.onStop)
            Lifecycle.Event.ON_START -> mutableState.value = AppLifecycleState.FOREGROUND
            Lifecycle.Event.ON_STOP -> mutableState.value = AppLifecycleState.BACKGROUND
            else -> {}
        }
    }
}
