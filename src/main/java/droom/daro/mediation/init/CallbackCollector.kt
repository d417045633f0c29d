/*
 * Turns a suspend callback into a Boolean collector that ignores each value and runs the callback.
 */
package droom.daro.mediation.init

import kotlinx.coroutines.flow.FlowCollector

class CallbackCollector(private val function: suspend () -> Unit) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        function()
    }
}
