/*
 * A one-shot listener for a current-location request. On its first LocationResult it completes the
 * task with the newest location, then asks the client to remove this listener under the
 * "GetCurrentLocation" key.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.location.LocationResult;

import listeners.ListenerKeys;
import locationapi.LocationListenerBase;
import tasks.TaskSource;

public final class LocationResultListener extends LocationListenerBase {
  public final TaskSource callback;
  public final FusedLocationServiceClient client;

  public LocationResultListener(FusedLocationServiceClient client, TaskSource callback) {
    this.callback = callback;
    this.client = client;
  }

  @Override
  public final void onLocationResult(LocationResult locationResult) {
    // Completes with the newest location, the last of getLocations(), or null when the result
    // holds none.
    this.callback.setResult(
        locationResult.getLocations().size() == 0
            ? null
            : locationResult.getLocations().get(locationResult.getLocations().size() - 1));
    try {
      // Unregisters itself after the first result, so later results do not try to complete the
      // same task again. A RemoteException is swallowed so that a failed removal leaves the
      // delivered result in place.
      this.client.removeListener(
          ListenerKeys.createKey(this, "GetCurrentLocation"), false, new TaskSource());
    } catch (RemoteException ignored) {
    }
  }
}
