/*
 * Passes setInternalLoaderCoroutine to SdkInitializer.awaitReady, so building the internal
 * single-ad loader depends on that initializer.
 */
package droom.daro.mediation.loading

import droom.daro.core.adunit.DaroDefaultAdUnit
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.init.SdkInitializer

internal suspend fun <T : DaroDefaultAdUnit> DaroDefaultAdLoader<T, *, *>.loadDefaultCoroutine() {
    SdkInitializer.awaitReady { setInternalLoaderCoroutine() }
}
