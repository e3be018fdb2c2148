/*
 * One binder stub class that serves three callback interfaces and is chosen by mode. Mode 1
 * answers as the location status callback, mode 2 as the availability status callback, and any
 * other value as the settings callback. For each, transaction 1 is the only one accepted: the
 * fields are read from the parcel, the parcel is checked for leftover data, and the task is
 * completed with the read status and value through TaskResults.
 */
package app.location;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth.BaseStub;
import com.google.android.gms.location.LocationAvailability;

import locationapi.SettingsResponse;
import locationapi.SettingsResult;
import taskutil.TaskResults;
import tasks.TaskSource;

public final class LocationStatusCallbackStub extends BaseStub {
  public final int mode;
  public final TaskSource source;

  public LocationStatusCallbackStub(int mode, TaskSource callback) {
    super(descriptorFor(mode), 6);
    this.mode = mode;
    this.source = callback;
  }

  /**
   * Only 1 and 2 have their own descriptor; 0 and every other value fall to the settings
   * descriptor.
   */
  private static String descriptorFor(int mode) {
    switch (mode) {
      case 1:
        return "com.google.android.gms.location.internal.ILocationStatusCallback";
      case 2:
        return "com.google.android.gms.location.internal.ILocationAvailabilityStatusCallback";
      default:
        return "com.google.android.gms.location.internal.ISettingsCallbacks";
    }
  }

  @Override
  public final boolean dispatchTransaction(Parcel parcel, int i) {
    Status status;
    switch (this.mode) {
      case 0:
        // The settings reply completes with a fresh SettingsResponse, so only the status from the
        // parcel reaches the task.
        if (i != 1) return false;
        SettingsResult settingsResult =
            (SettingsResult)
                ParcelUtil.readParcelable((Parcel) parcel, SettingsResult.CREATOR);
        ParcelUtil.checkFullyRead((Parcel) parcel);
        TaskResults.complete(settingsResult.status, new SettingsResponse(), this.source);
        return true;
      case 1:
        if (i != 1) return false;
        // Status is read before Location because that is the order in which the fields are laid
        // out in the parcel.
        status =
            (Status)
                ParcelUtil.readParcelable((Parcel) parcel, Status.CREATOR);
        Object object =
            (Location)
                ParcelUtil.readParcelable((Parcel) parcel, Location.CREATOR);
        ParcelUtil.checkFullyRead((Parcel) parcel);
        TaskResults.complete(status, (Location) object, this.source);
        return true;
      default:
        // Every mode other than 0 and 1 is parsed as status followed by LocationAvailability.
        if (i != 1) return false;
        status =
            (Status)
                ParcelUtil.readParcelable((Parcel) parcel, Status.CREATOR);
        Object availability =
            (LocationAvailability)
                ParcelUtil.readParcelable((Parcel) parcel, LocationAvailability.CREATOR);
        ParcelUtil.checkFullyRead((Parcel) parcel);
        TaskResults.complete(status, (LocationAvailability) availability, this.source);
        return true;
    }
  }
}
