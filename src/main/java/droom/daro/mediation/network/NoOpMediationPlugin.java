package droom.daro.mediation.network;

public final class NoOpMediationPlugin implements MediationMarker {
   public static final NoOpMediationPlugin INSTANCE;

   static {
      NoOpMediationPlugin instance = new NoOpMediationPlugin();
      INSTANCE = instance;
   }
}
