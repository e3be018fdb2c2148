/*
 * Registers location listeners with the host service and removes them, choosing the request format
 * by whether the host offers location_updates_with_callback. A listener is wrapped in a
 * ListenerQueue on the caller's executor, behind a LocationCallbackStub, which is stored under the
 * listener's key and sent to the service. Removal takes the stub out of the map, stops its queue
 * and sends the same binder back.
 */
package app.location;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.location.LocationRequest;

import java.util.HashMap;
import java.util.concurrent.Executor;

import api.ApiDescriptor;
import dispatch.ListenerQueue;
import listeners.ListenerKeys;
import locationapi.LocationListenerBase;
import tasks.TaskSource;

/** Keeps the listeners registered for location updates, each under its key. */
public final class FusedLocationServiceClient extends LocationServiceClient {
  /** The location API: its client needs only the host's binder and features. */
  public static final ApiDescriptor API = FusedLocationServiceClient::new;

  /**
   * Guarded by its own monitor. Registering twice under an equal key replaces the stored stub
   * without releasing the old one.
   */
  private final HashMap<ListenerKeys.Key, LocationCallbackStub> listeners = new HashMap<>();

  public FusedLocationServiceClient(IBinder binder, Feature[] features) {
    super(binder, features);
  }

  /** Registers the listener under createKey(listener, type); the task completes with null. */
  public void requestLocationUpdates(
      LocationRequest request,
      LocationListenerBase listener,
      String type,
      Executor executor,
      TaskSource source) {
    ListenerQueueHolder holder = new ListenerQueueHolder();
    holder.setQueue(new ListenerQueue(executor, listener));
    // The same stub is both the map entry and the binder sent, so removal hands the service
    // exactly the object it registered.
    LocationCallbackStub stub = new LocationCallbackStub(holder);
    synchronized (listeners) {
      listeners.put(ListenerKeys.createKey(listener, type), stub);
    }
    LocationManagerProxy proxy = (LocationManagerProxy) getService();
    if (hasCallbackUpdates()) {
      proxy.requestLocationUpdates(
          new LocationRequestInternal(2, null, stub, null, null),
          request,
          new ResultStatusCallback(null, source));
    } else {
      proxy.flushLocations(
          new FlushLocationsRequest(
              1, request, null, stub, null, new FusedLocationCallbackStub(source, stub), null));
    }
  }

  public void removeListener(ListenerKeys.Key key, Boolean value, TaskSource source)
      throws RemoteException {
    LocationCallbackStub stub;
    synchronized (listeners) {
      stub = listeners.remove(key);
    }
    // Unknown key, for example the right listener under another type: source gets false and
    // nothing is sent.
    if (stub == null) {
      source.setResult(false);
      return;
    }
    // Cleared before the remote call, so updates the service still sends in the meantime are
    // dropped rather than delivered.
    stub.dispatcher.release();
    LocationManagerProxy proxy = (LocationManagerProxy) getService();
    if (hasCallbackUpdates()) {
      // Written by hand as transaction 89: the token, the kind-2 request behind its 0/1 marker,
      // then the callback binder.
      Parcel parcel = proxy.obtainAndWriteInterfaceToken();
      ParcelUtil.writeParcelable(parcel, new LocationRequestInternal(2, null, stub, null, null));
      parcel.writeStrongBinder(new ResultStatusCallback(value, source));
      proxy.transactAndReadException(parcel, 89);
    } else {
      proxy.flushLocations(
          new FlushLocationsRequest(
              2, null, null, stub, null, new FusedLocationCallbackStub(value, source), null));
    }
  }

  // The callback requests need "location_updates_with_callback" at version 1 or more.
  private boolean hasCallbackUpdates() {
    Feature[] features = getAvailableFeatures();
    // No feature list counts as no support. The first entry with the name decides, so one listed
    // at version 0 yields false.
    if (features == null) return false;
    for (Feature feature : features) {
      if ("location_updates_with_callback".equals(feature.getName())) return feature.getVersion() >= 1L;
    }
    return false;
  }
}
