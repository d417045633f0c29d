package droom.daro.mediation.network;

public interface MediationMarker {
}
