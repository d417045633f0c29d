/*
 * Makes one load attempt by calling loadAdOnceInternal directly, with no checks.
 */
package droom.daro.mediation.loading

import droom.daro.loader.DaroAdLoader

internal suspend fun loadOnceCoroutine(
    loader: DaroAdLoader<*, *, *>
) {
    loader.loadAdOnceInternal()
}
