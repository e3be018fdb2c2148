/*
 * A parcelable wrapper around a single Status, used as the payload that a fused-location callback
 * receives. It is read back through CREATOR and written as a safe-parcel object with the status as
 * field 1.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import api.StatusHolder;
import safeparcel.SafeParcelBase;

public final class StatusResult extends SafeParcelBase implements StatusHolder {
  /**
   * Reading is handled by LocationParcelCreator, which is shared across types and selected by the
   * number given here.
   */
  public static final Parcelable.Creator<StatusResult> CREATOR = new LocationParcelCreator(2);
  public final Status status;

  public StatusResult(Status status) {
    this.status = status;
  }

  @Override
  public final Status getStatus() {
    return this.status;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // The status is written as field 1 of the object header.
    int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeParcelable(parcel, 1, this.status, i, false);
    // Finishing the header records the object's length at headerPosition, so a reader can skip
    // over fields it does not know.
    SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
  }
}
