package droom.daro.mediation.client;

import droom.daro.core.data.network.DaroService;

/**
 * Holds the shared {@link DaroService} instance.
 */
public abstract class ServiceHolder {
  public static DaroService service;
}
