package droom.daro.mediation.holder;

import droom.daro.mediation.resources.ResourceIds;

/**
 * Holds the shared {@link ResourceIds} instance.
 */
public abstract class MediationHolder {
  public static ResourceIds resourceIds;
}
