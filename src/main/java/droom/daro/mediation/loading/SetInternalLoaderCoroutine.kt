package droom.daro.mediation.loading

import droom.daro.loader.DaroDefaultAdLoader

internal suspend fun DaroDefaultAdLoader.setInternalLoaderCoroutine() {
    internalSingleAdLoader = buildInternalSingleLoader(context, defaultAdUnit)
    readyState.value = true
}
