// Stand-in for Google Play services' location service (a host and a device): it takes the calls
// LocationManagerProxy sends, keeps the location callbacks registered with it, and answers them.
package standin;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.auth.BaseProxy;
import com.google.android.gms.internal.auth.BaseStub;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.location.FusedLocationCallbackProxy;
import app.location.ParcelUtil;
import app.location.StatusResult;

public final class LocationServiceStandIn extends BaseStub {
  private static final String FUSED =
      "com.google.android.gms.location.internal.IFusedLocationProviderCallback";

  /** The features it advertises, as given. */
  public final Feature[] features;
  /** Each registered callback: {location callback, its fused callback or null}. */
  public final List<IBinder[]> callbacks = new ArrayList<>();
  /** The Status every status callback and flush request is answered with. */
  public Status status = Status.RESULT_SUCCESS;
  /** The code of the last call taken, 0 before any. */
  public int lastCode;

  public LocationServiceStandIn(Feature... features) {
    super("com.google.android.gms.location.internal.IGoogleLocationManagerService", 6);
    this.features = features;
  }

  @Override
  public boolean dispatchTransaction(Parcel parcel, int code) {
    Object[] f;
    switch (code) {
      case 59: // FlushLocationsRequest: operation 1 registers, 2 removes
        f = request(parcel, 4, 6);
        if ((int) f[1] == 1) callbacks.add(new IBinder[] {(IBinder) f[4], (IBinder) f[6]});
        else drop((IBinder) f[4]);
        lastCode = code;
        new FusedLocationCallbackProxy((IBinder) f[6], FUSED, 6).onResult(new StatusResult(status));
        return true;
      case 69: // PendingIntent, status callback
        ParcelUtil.readParcelable(parcel, PendingIntent.CREATOR);
        answer(parcel.readStrongBinder(), code);
        return true;
      case 88: // LocationRequestInternal, LocationRequest, status callback: registers
        f = request(parcel, 3);
        ParcelUtil.readParcelable(parcel, LocationRequest.CREATOR);
        callbacks.add(new IBinder[] {(IBinder) f[3], null});
        answer(parcel.readStrongBinder(), code);
        return true;
      case 89: // LocationRequestInternal, status callback: removes
        f = request(parcel, 3);
        drop((IBinder) f[3]);
        answer(parcel.readStrongBinder(), code);
        return true;
    }
    return false;
  }

  public void deliver(LocationResult result) {
    send(1, result);
  }

  public void deliver(LocationAvailability availability) {
    send(2, availability);
  }

  /** The finish signal: code 3, or onComplete for a callback registered by flush request. */
  public void finish() {
    send(3, null);
  }

  private void send(int code, Parcelable value) {
    for (IBinder[] c : new ArrayList<>(callbacks)) {
      if (code == 3 && c[1] != null) {
        new FusedLocationCallbackProxy(c[1], FUSED, 6).onComplete();
        continue;
      }
      BaseProxy proxy = new BaseProxy(c[0], "com.google.android.gms.location.ILocationCallback", 6);
      Parcel parcel = proxy.obtainAndWriteInterfaceToken();
      if (code != 3) ParcelUtil.writeParcelable(parcel, value);
      proxy.transactAndReadException(parcel, code);
    }
  }

  private void drop(IBinder callback) {
    callbacks.removeIf(c -> c[0].equals(callback));
  }

  private void answer(IBinder statusCallback, int code) {
    lastCode = code;
    BaseProxy proxy =
        new BaseProxy(statusCallback, "com.google.android.gms.common.api.internal.IStatusCallback", 6);
    Parcel parcel = proxy.obtainAndWriteInterfaceToken();
    ParcelUtil.writeParcelable(parcel, status);
    proxy.transactAndReadException(parcel, 1);
  }

  // Reads a request behind ParcelUtil's leading 1: field 1 its int, the given fields (ascending)
  // its binders; the others (LocationRequest, PendingIntent, listener id) are read past.
  private static Object[] request(Parcel parcel, int... binderFields) {
    Object[] f = new Object[8];
    parcel.readInt();
    int end = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int id = SafeParcelReader.getFieldId(header);
      if (id == 1) f[1] = SafeParcelReader.readInt(parcel, header);
      else if (Arrays.binarySearch(binderFields, id) >= 0) {
        f[id] = SafeParcelReader.readIBinder(parcel, header);
      } else SafeParcelReader.skipUnknownField(parcel, header);
    }
    return f;
  }
}
