/*
 * Adds num1 to a string's hashCode, then multiplies by num2; int overflow wraps.
 */
package droom.daro.mediation.fetch;

public abstract class HashUtil {
  public static int computeHash(String value, int num1, int num2) {
    return (value.hashCode() + num1) * num2;
  }
}
