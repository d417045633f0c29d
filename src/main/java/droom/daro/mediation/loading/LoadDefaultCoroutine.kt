package droom.daro.mediation.loading

import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.init.SdkInitializer

internal suspend fun DaroDefaultAdLoader.loadDefaultCoroutine() {
    SdkInitializer.awaitReady { setInternalLoaderCoroutine() }
}
