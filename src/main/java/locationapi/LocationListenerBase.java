/*
 * ArgumentDispatcher calls the result method and ObjectRelay the availability one, each on the
 * executor the listener was registered with.
 */
package locationapi;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/** Receives location updates; each call does nothing unless overridden. */
public abstract class LocationListenerBase {
  public void onLocationResult(LocationResult result) {}

  public void onLocationAvailability(LocationAvailability availability) {}
}
