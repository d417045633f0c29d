/*
 * Forwards only Success and Fail preloader statuses to the wrapped collector and drops every other
 * status.
 */
package droom.daro.view

import droom.daro.core.model.DaroAd
import kotlinx.coroutines.flow.FlowCollector

class StatusFilterCollector(private val collector: FlowCollector<DaroViewAdPreLoaderStatus<DaroAd<*>>>) :
    FlowCollector<DaroViewAdPreLoaderStatus<DaroAd<*>>> {
    override suspend fun emit(value: DaroViewAdPreLoaderStatus<DaroAd<*>>) {
        // Any other status returns without emitting, so downstream sees only these two kinds.
        if (value !is DaroViewAdPreLoaderStatus.Success && value !is DaroViewAdPreLoaderStatus.Fail) {
            return
        }

        collector.emit(value)
    }
}
