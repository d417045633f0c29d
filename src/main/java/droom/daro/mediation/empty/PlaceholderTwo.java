/*
 * Another empty final class that holds no state and defines no methods.
 */
package droom.daro.mediation.empty;

public final class PlaceholderTwo {}
