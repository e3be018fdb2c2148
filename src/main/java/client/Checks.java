/*
 * Throws NullPointerException with the given message when the object is null, and otherwise
 * returns.
 */
package client;

public final class Checks {
  public static void checkNotNull(Object object, String message) {
    if (object == null) throw new NullPointerException(message);
  }
}
