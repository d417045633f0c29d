/*
 * Declares an empty final class holding no fields or methods.
 */
package droom.daro.mediation.init;

public final class MarkerStub {
}
