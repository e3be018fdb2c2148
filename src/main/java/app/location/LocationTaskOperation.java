/*
 * Runs one of two remote calls against a location service client, with a PendingIntent and a task
 * to complete. Mode 0 sends the PendingIntent and a status callback that wraps the task to
 * LocationManagerProxy. Any other mode checks the service's advertised features. If the service
 * supports callback-based requests, it sends a LocationRequestInternal with a
 * ResultStatusCallback. Otherwise it falls back to flushLocations with a
 * FusedLocationCallbackStub. Either way the task is completed from the status the service sends
 * back, with a null result.
 */
package app.location;

import android.app.PendingIntent;
import android.os.Parcel;

import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.auth.BaseProxy;
import com.google.android.gms.internal.auth.ListenerStatusCallback;

import calls.RemoteOperation;
import client.Checks;
import client.RemoteServiceClient;
import tasks.TaskSource;
import tasks.TaskSourceListener;

public final class LocationTaskOperation implements RemoteOperation {
  public final int mode;
  public final PendingIntent pendingIntent;

  public LocationTaskOperation(int mode, PendingIntent pendingIntent) {
    this.mode = mode;
    this.pendingIntent = pendingIntent;
  }

  @Override
  public final void accept(Object serviceClient, Object task) {
    TaskSource source = (TaskSource) task;
    switch (mode) {
      case 0:
        {
          RemoteServiceClient client = (LocationServiceClient) serviceClient;
          TaskSourceListener listener = new TaskSourceListener(source);
          // The null check comes before the parcel is obtained, so a missing PendingIntent fails
          // without starting a transaction.
          Checks.checkNotNull(pendingIntent, "PendingIntent must be specified.");
          ListenerStatusCallback binder = new ListenerStatusCallback(listener);
          BaseProxy proxy =
              (LocationManagerProxy) client.getService();
          Parcel parcel = proxy.obtainAndWriteInterfaceToken();
          ParcelUtil.writeParcelable(parcel, pendingIntent);
          parcel.writeStrongBinder(binder);
          proxy.transactAndReadException(parcel, 69);
          return;
        }
      default:
        {
          RemoteServiceClient client = (FusedLocationServiceClient) serviceClient;
          Feature[] features = client.getAvailableFeatures();
          // A null feature list skips the search and goes straight to the flush path below.
          if (features != null) {
            Feature feature = null;
            // Takes the first feature with the matching name; any later duplicates are ignored.
            for (int i = 0; i < features.length; i++) {
              if ("location_updates_with_callback".equals(features[i].getName())) {
                feature = features[i];
                break;
              }
            }
            // Use the callback request only when the service lists location_updates_with_callback
            // at version 1 or more; otherwise fall back to flushing.
            if (feature != null && feature.getVersion() >= 1L) {
              BaseProxy proxy =
                  (LocationManagerProxy) client.getService();
              LocationRequestInternal request =
                  new LocationRequestInternal(3, null, null, pendingIntent, null);
              ResultStatusCallback callback = new ResultStatusCallback(null, source);
              Parcel parcel = proxy.obtainAndWriteInterfaceToken();
              ParcelUtil.writeParcelable(parcel, request);
              parcel.writeStrongBinder(callback);
              proxy.transactAndReadException(parcel, 89);
              return;
            }
          }
          LocationManagerProxy proxy = (LocationManagerProxy) client.getService();
          // The Boolean is null here, so this mode-1 stub also completes the task with a null
          // result when the flush reply arrives.
          FusedLocationCallbackStub callback = new FusedLocationCallbackStub(null, source);
          proxy.flushLocations(
              new FlushLocationsRequest(2, null, null, null, pendingIntent, callback, null));
          return;
        }
    }
  }
}
