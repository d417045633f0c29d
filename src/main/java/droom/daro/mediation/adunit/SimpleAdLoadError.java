/*
 * Wraps a plain message as an ad load error that reports code -1, zero latency and a null network
 * name.
 */
package droom.daro.mediation.adunit;

import droom.daro.core.model.DaroAdLoadError;

public final class SimpleAdLoadError extends DaroAdLoadError {
  public final int code;
  public final String message;

  public SimpleAdLoadError(String errorMessage) {
    super();
    // Every error built here gets -1, since only a message is supplied.
    this.code = -1;
    this.message = errorMessage;
  }

  @Override
  public int getCode() {
    return code;
  }

  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public String getNetworkName() {
    return null;
  }

  @Override
  public int getLatency() {
    return 0;
  }
}
