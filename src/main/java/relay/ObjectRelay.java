/*
 * Notifier that ListenerQueue runs with the registered listener, handing it one stored location
 * availability.
 */
package relay;

import com.google.android.gms.location.LocationAvailability;

import dispatch.ListenerQueue;
import locationapi.LocationListenerBase;

/** Kind 12, the only one used: hands the LocationAvailability to onLocationAvailability. */
public final class ObjectRelay implements ListenerQueue.Notifier {
  private final Object object;

  /**
   * kind is not stored; the casts assume a LocationAvailability and a LocationListenerBase, and
   * throw ClassCastException otherwise.
   */
  public ObjectRelay(Object object, int kind) {
    this.object = object;
  }

  @Override
  public void notifyListener(Object listener) {
    ((LocationListenerBase) listener).onLocationAvailability((LocationAvailability) object);
  }
}
