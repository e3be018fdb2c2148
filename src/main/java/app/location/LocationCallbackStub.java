/*
 * Receives location callbacks over a binder and hands each one to the ListenerQueue owned by its
 * LocationDispatchHolder instead of handling it inline. Code 1 carries a LocationResult, code 2 a
 * LocationAvailability and code 3 a finished signal. Each is wrapped in a runnable-style object
 * and posted to the queue. notifyFinished is public because FusedLocationCallbackStub also calls
 * it when the service reports completion.
 */
package app.location;

import android.os.Parcel;

import com.google.android.gms.internal.auth.BaseStub;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import dispatchers.ArgumentDispatcher;
import events.EventRunner;
import locationapi.LocationCallbackBinder;
import relay.ObjectRelay;

public final class LocationCallbackStub extends BaseStub
    implements LocationCallbackBinder {
  public static final int VARIANT;
  public final LocationDispatchHolder dispatcher;

  static {
    VARIANT = 0;
  }

  public LocationCallbackStub(LocationDispatchHolder locationDispatchHolder) {
    super("com.google.android.gms.location.ILocationCallback", 6);
    this.dispatcher = locationDispatchHolder;
  }

  @Override
  public final boolean dispatchTransaction(Parcel parcel, int i) {
    // Nested checks: codes 1, 2 and 3 each have a branch, and any other code returns false.
    if (i != 1) {
      if (i != 2) {
        if (i != 3) {
          return false;
        }
        notifyFinished();
        return true;
      }
      LocationAvailability locationAvailability =
          ParcelUtil.readParcelable(parcel, LocationAvailability.CREATOR);
      ParcelUtil.checkFullyRead(parcel);
      // The queue is read from the holder on every call, so a queue swapped in through setQueue
      // takes effect for later callbacks.
      dispatcher.getQueue().post(new ObjectRelay(locationAvailability, 12));
      return true;
    }
    LocationResult locationResult = ParcelUtil.readParcelable(parcel, LocationResult.CREATOR);
    ParcelUtil.checkFullyRead(parcel);
    dispatcher.getQueue().post(new ArgumentDispatcher(locationResult, 18));
    return true;
  }

  public final void notifyFinished() {
    // The finished event is queued like the results are, so it follows any result that was posted
    // before it.
    this.dispatcher.getQueue().post(new EventRunner(this, 10));
  }
}
