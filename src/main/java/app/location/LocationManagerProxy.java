package app.location;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.location.LocationRequest;

/**
 * Each call writes its arguments into the Parcel in a fixed order, and the remote side reads them
 * back in that order.
 */
public final class LocationManagerProxy extends com.google.android.gms.internal.auth.a_2 {
  public LocationManagerProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService", 6);
  }

  public final void flushLocations(FlushLocationsRequest request) {
    Parcel parcel = f();
    ParcelUtil.writeParcelable(parcel, request);
    O(parcel, 59);
  }

  /**
   * Keep the order request, location request, callback binder, since a Parcel is read back in
   * sequence.
   */
  public final void requestLocationUpdates(
      LocationRequestInternal request, LocationRequest locationRequest, ResultStatusCallback callback) {
    Parcel parcel = f();
    ParcelUtil.writeParcelable(parcel, request);
    ParcelUtil.writeParcelable(parcel, locationRequest);
    parcel.writeStrongBinder(callback);
    O(parcel, 88);
  }
}
