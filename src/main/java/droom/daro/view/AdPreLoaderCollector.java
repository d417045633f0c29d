/*
 * Forwards each preloader status that a Kotlin flow emits to one DaroAdView. On success, the
 * result is converted with toDaroViewAd and passed to onAdLoadSuccess along with its ad info. On
 * failure, the error goes to onAdLoadFail. Loading and Idle are not expected here and throw.
 */
package droom.daro.view;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class AdPreLoaderCollector implements FlowCollector<DaroViewAdPreLoaderStatus> {
  public final DaroAdView adView;

  public AdPreLoaderCollector(DaroAdView adView) {
    this.adView = adView;
  }

  @Override
  public Object emit(DaroViewAdPreLoaderStatus daroViewAdPreLoaderStatus, Continuation<? super Unit> continuation) {
    if (daroViewAdPreLoaderStatus instanceof DaroViewAdPreLoaderStatus.Success) {
      adView.onAdLoadSuccess(
          adView.toDaroViewAd(((DaroViewAdPreLoaderStatus.Success) daroViewAdPreLoaderStatus).getResult()),
          ((DaroViewAdPreLoaderStatus.Success) daroViewAdPreLoaderStatus).getAdInfo()
      );
    } else if (daroViewAdPreLoaderStatus instanceof DaroViewAdPreLoaderStatus.Fail) {
      adView.onAdLoadFail(((DaroViewAdPreLoaderStatus.Fail) daroViewAdPreLoaderStatus).getError());
    } else if (daroViewAdPreLoaderStatus instanceof DaroViewAdPreLoaderStatus.Loading
        || daroViewAdPreLoaderStatus instanceof DaroViewAdPreLoaderStatus.Idle) {
      // The exception propagates out of emit and ends the flow collection, so upstream should emit
      // only Success or Fail to this collector.
      throw new IllegalStateException("not valid");
    }

    // A status of any other type, or null, falls through with no callback. Returning Unit tells
    // the coroutine machinery that emit finished without suspending.
    return Unit.INSTANCE;
  }
}
