/*
 * Client proxy for the location manager service. Each call writes the interface token first, then
 * its arguments in a fixed order, and sends the parcel with a numeric transaction code; any
 * exception reported by the service comes back through transactAndReadException.
 */
package app.location;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.auth.BaseProxy;
import com.google.android.gms.location.LocationRequest;

public final class LocationManagerProxy extends BaseProxy {
  public LocationManagerProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService", 6);
  }

  public final void flushLocations(FlushLocationsRequest request) {
    Parcel parcel = obtainAndWriteInterfaceToken();
    ParcelUtil.writeParcelable(parcel, request);
    transactAndReadException(parcel, 59);
  }

  public final void requestLocationUpdates(
      LocationRequestInternal request, LocationRequest locationRequest, ResultStatusCallback callback) {
    Parcel parcel = obtainAndWriteInterfaceToken();
    ParcelUtil.writeParcelable(parcel, request);
    ParcelUtil.writeParcelable(parcel, locationRequest);
    parcel.writeStrongBinder(callback);
    transactAndReadException(parcel, 88);
  }
}
