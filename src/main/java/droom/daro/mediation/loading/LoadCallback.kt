/*
 * When invoked, this function object only asks the wrapped loader to start loading.
 */
package droom.daro.mediation.loading

import droom.daro.loader.DaroAdLoader

internal class LoadCallback(private val loader: DaroAdLoader<*, *, *>) : () -> Unit {
    override fun invoke() {
       loader.startLoading()
    }
}
