/*
 * Declares an empty final class that carries no state or behaviour.
 */
package droom.daro.mediation.appopen;

public final class PlaceholderStub {
}
