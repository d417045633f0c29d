/*
 * A thread-safe map that passes a Bundle from the code that stores it to a single reader per key.
 */
package droom.daro.a.prebid

import android.os.Bundle
import java.util.concurrent.ConcurrentHashMap

object SharedExtrasHolder {
    private val extras = ConcurrentHashMap<String, Bundle>()

    fun store(requestKey: String, bundle: Bundle) {
        extras[requestKey] = bundle
    }

    fun pop(requestKey: String): Bundle? {
        return extras.remove(requestKey)
    }
}
