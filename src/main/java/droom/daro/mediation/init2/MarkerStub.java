package droom.daro.mediation.init2;

public final class MarkerStub {
}
