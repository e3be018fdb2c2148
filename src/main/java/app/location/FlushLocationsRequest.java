/*
 * Packs a registration or removal for the location service into the safe-parcel layout, one
 * numbered field per constructor argument. FusedLocationServiceClient sends it through
 * flushLocations when the host lacks the callback feature. It fills only the operation, the
 * callback stub, the FusedLocationCallbackStub and, when registering, the request.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.location.LocationRequest;

import safeparcel.SafeParcelBase;

/** Request of code 59: operation 1 registers the callbacks, 2 removes them. */
public final class FlushLocationsRequest extends SafeParcelBase {
  private final int operation;
  private final LocationRequest request;
  private final IBinder listener;
  private final IBinder callback;
  private final PendingIntent pendingIntent;
  private final IBinder fusedCallback;
  private final String listenerId;

  public FlushLocationsRequest(
      int operation,
      LocationRequest request,
      IBinder listener,
      IBinder callback,
      PendingIntent pendingIntent,
      IBinder fusedCallback,
      String listenerId) {
    this.operation = operation;
    this.request = request;
    this.listener = listener;
    this.callback = callback;
    this.pendingIntent = pendingIntent;
    this.fusedCallback = fusedCallback;
    this.listenerId = listenerId;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // beginObjectHeader reserves a length slot and returns its position; finishObjectHeader fills
    // it in, which lets a reader find the object's end and skip fields it does not know.
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, operation);
    // With the false flag a null value is left out rather than written, so a removal, whose
    // request is null, carries no field 2.
    SafeParcelWriter.writeParcelable(parcel, 2, request, flags, false);
    SafeParcelWriter.writeIBinder(parcel, 3, listener, false);
    SafeParcelWriter.writeIBinder(parcel, 4, callback, false);
    SafeParcelWriter.writeParcelable(parcel, 5, pendingIntent, flags, false);
    SafeParcelWriter.writeIBinder(parcel, 6, fusedCallback, false);
    SafeParcelWriter.writeString(parcel, 7, listenerId, false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }
}
