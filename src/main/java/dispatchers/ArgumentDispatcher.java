/*
 * Notifier that ListenerQueue runs with the registered listener, handing it one stored location
 * result.
 */
package dispatchers;

import com.google.android.gms.location.LocationResult;

import dispatch.ListenerQueue;
import locationapi.LocationListenerBase;

/** Kind 18, the only one used: hands the LocationResult to onLocationResult. */
public final class ArgumentDispatcher implements ListenerQueue.Notifier {
  private final Object argument;

  /**
   * kind is not stored; the casts assume a LocationResult and a LocationListenerBase, and throw
   * ClassCastException otherwise.
   */
  public ArgumentDispatcher(Object argument, int kind) {
    this.argument = argument;
  }

  @Override
  public void notifyListener(Object listener) {
    ((LocationListenerBase) listener).onLocationResult((LocationResult) argument);
  }
}
