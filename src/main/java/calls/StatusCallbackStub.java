/*
 * Handles a status callback transaction: it reads one Status, checks that nothing follows, then
 * gives the Status to onStatus.
 */
package calls;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth.BaseStub;

import app.location.ParcelUtil;

/** Code 1 carries a Status. */
public abstract class StatusCallbackStub extends BaseStub {
  public StatusCallbackStub() {
    super("com.google.android.gms.common.api.internal.IStatusCallback", 6);
  }

  public abstract void onStatus(Status status);

  @Override
  public final boolean dispatchTransaction(Parcel parcel, int i) {
    // Other codes return false without reading the parcel or calling onStatus.
    if (i != 1) return false;
    Status status = ParcelUtil.readParcelable(parcel, Status.CREATOR);
    ParcelUtil.checkFullyRead(parcel);
    onStatus(status);
    return true;
  }
}
