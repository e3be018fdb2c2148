/*
 * Reads a StatusResult back from a safe-parcel object, keeping field 1 and skipping the others.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Kind 2, the only one used here, reads back a StatusResult: its Status is field 1. */
public final class LocationParcelCreator implements Parcelable.Creator<StatusResult> {
  /**
   * kind is not kept, so every instance reads the same layout.
   */
  public LocationParcelCreator(int kind) {}

  @Override
  public StatusResult createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Stays null when field 1 is absent, and the result then carries null.
    Status status = null;
    // validateObjectHeader returned the object's end offset; field headers are read up to that
    // point, and ensureAtEnd then checks the loop stopped exactly there.
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      if (SafeParcelReader.getFieldId(header) == 1) {
        status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
      } else {
        SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new StatusResult(status);
  }

  @Override
  public StatusResult[] newArray(int size) {
    return new StatusResult[size];
  }
}
