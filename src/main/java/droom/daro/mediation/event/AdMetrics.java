package droom.daro.mediation.event;

public abstract class AdMetrics {
  public abstract String getName();

  public abstract long getDuration();
}
