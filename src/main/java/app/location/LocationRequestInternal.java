/*
 * Names the receiver of location updates as a safe-parcel object, with fields 1 to 5 in
 * constructor order. FusedLocationServiceClient builds it with kind 2 and only the callback stub
 * set, both to register and in its hand-written removal.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import safeparcel.SafeParcelBase;

/** Names what receives updates, by kind: 1 a listener, 2 a callback, 3 a PendingIntent. */
public final class LocationRequestInternal extends SafeParcelBase {
  private final int kind;
  private final IBinder listener;
  private final IBinder callback;
  private final PendingIntent pendingIntent;
  private final String listenerId;

  public LocationRequestInternal(
      int kind,
      IBinder listener,
      IBinder callback,
      PendingIntent pendingIntent,
      String listenerId) {
    this.kind = kind;
    this.listener = listener;
    this.callback = callback;
    this.pendingIntent = pendingIntent;
    this.listenerId = listenerId;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, kind);
    // The false flag omits null binders, intent and id, so a kind-2 request from the client holds
    // only fields 1 and 3.
    SafeParcelWriter.writeIBinder(parcel, 2, listener, false);
    SafeParcelWriter.writeIBinder(parcel, 3, callback, false);
    SafeParcelWriter.writeParcelable(parcel, 4, pendingIntent, flags, false);
    SafeParcelWriter.writeString(parcel, 5, listenerId, false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }
}
