/*
 * Throws an IllegalStateException with the given message when the condition is false.
 */
package app.crypto;

public class Preconditions {
  public static void check (boolean condition, String message) {
    if (!condition) {
      throw new IllegalStateException(message);
    }
  }
}
