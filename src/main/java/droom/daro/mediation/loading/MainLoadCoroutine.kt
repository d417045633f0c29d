/*
 * Makes one load attempt on the Main dispatcher and suspends the caller until it returns.
 */
package droom.daro.mediation.loading

import droom.daro.loader.DaroAdLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun mainLoadCoroutine(
    loader: DaroAdLoader<*, *, *>
) {
    withContext(Dispatchers.Main) {
        loadOnceCoroutine(loader)
    }
}
