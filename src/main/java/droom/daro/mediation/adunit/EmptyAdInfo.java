package droom.daro.mediation.adunit;

import droom.daro.core.model.DaroAdInfo;

/**
 * Ad info with an empty network name and no latency.
 */
public final class EmptyAdInfo extends DaroAdInfo {
  public final String networkName;

  public EmptyAdInfo() {
    networkName = "";
  }

  @Override
  public String getNetworkName() {
    return networkName;
  }

  @Override
  public int getLatency() {
    return 0;
  }
}
