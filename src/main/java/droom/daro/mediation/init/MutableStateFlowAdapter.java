/*
 * Exposes a MutableStateFlow as a plain Flow whose collection routes each upstream value through a
 * TrueFilterCollector wrapped around the caller's collector.
 */
package droom.daro.mediation.init;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class MutableStateFlowAdapter implements Flow {
   public final MutableStateFlow upstream;

   public MutableStateFlowAdapter(MutableStateFlow upstream) {
      this.upstream = upstream;
   }

   @Override
   public final Object collect(
      FlowCollector collector,
      Continuation continuation) {
      Object results = upstream.collect(new TrueFilterCollector(collector), continuation);

      // If the upstream collect suspends, the suspension marker is passed back so the caller stays
      // suspended; otherwise completion is reported as Unit.
      return results == IntrinsicsKt.getCOROUTINE_SUSPENDED() ?
         results : Unit.INSTANCE;
   }
}
