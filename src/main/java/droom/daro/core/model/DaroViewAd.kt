package droom.daro.core.model

import android.view.View
import droom.daro.core.listener.DaroAdListener

/**
 * An ad that is shown as a view; pause and resume follow the host's lifecycle.
 */
abstract class DaroViewAd : DaroAd<DaroAdListener>() {
    abstract val view: View

    open fun pause() {}

    open fun resume() {}
}
