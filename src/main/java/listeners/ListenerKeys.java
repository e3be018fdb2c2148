/*
 * Makes map keys for registered listeners, comparing the listener by identity and the type by
 * value.
 */
package listeners;

public final class ListenerKeys {
  /** Keys are equal for the same listener object and type. */
  public static Key createKey(Object listener, String type) {
    return new Key(listener, type);
  }

  public record Key(Object listener, String type) {
    @Override
    public boolean equals(Object o) {
      return o instanceof Key k && k.listener == listener && k.type.equals(type);
    }

    @Override
    public int hashCode() {
      // identityHashCode agrees with the == test above, so equal but distinct listener objects get
      // separate keys.
      return 31 * System.identityHashCode(listener) + type.hashCode();
    }
  }
}
