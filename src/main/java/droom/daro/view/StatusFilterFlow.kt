/*
 * Each collect starts a fresh collection of upstream, routing every status through a
 * StatusFilterCollector wrapped around the caller's collector.
 */
package droom.daro.view

import droom.daro.core.model.DaroAd
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StatusFilterFlow(val upstream: Flow<DaroViewAdPreLoaderStatus<DaroAd<*>>>) :
    Flow<DaroViewAdPreLoaderStatus<DaroAd<*>>> {
    override suspend fun collect(collector: FlowCollector<DaroViewAdPreLoaderStatus<DaroAd<*>>>) {
        upstream.collect(StatusFilterCollector(collector))
    }
}
