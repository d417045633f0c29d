/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package droom.daro.mediation.adunit;

public final class PlaceholderThree {}
