/*
 * Builds the internal loader for defaultAdUnit before setting readyState true, so code reacting to
 * readiness finds it set.
 */
package droom.daro.mediation.loading

import droom.daro.core.adunit.DaroDefaultAdUnit
import droom.daro.loader.DaroDefaultAdLoader

internal suspend fun <T : DaroDefaultAdUnit> DaroDefaultAdLoader<T, *, *>.setInternalLoaderCoroutine() {
    internalSingleAdLoader = buildInternalSingleLoader(context, defaultAdUnit)
    readyState.value = true
}
