/*
 * Wraps a Boolean collector and forwards only true values; false values are dropped.
 */
package droom.daro.mediation.init

import kotlinx.coroutines.flow.FlowCollector

class TrueFilterCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) collector.emit(value)
    }
}
