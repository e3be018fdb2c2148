/*
 * Reads and writes single Parcelables with the 0/1 marker, and rejects parcels that still hold
 * unread bytes.
 */
package app.location;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/** A Parcelable goes into a Parcel behind an int: 0 for null, 1 before the object. */
public final class ParcelUtil {
  public static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
    // Any nonzero marker counts as present.
    return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
  }

  public static void writeParcelable(Parcel parcel, Parcelable value) {
    if (value == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      value.writeToParcel(parcel, 0);
    }
  }

  public static void checkFullyRead(Parcel parcel) {
    // dataAvail is what lies past the read position. If two statuses are sent where a stub reads
    // one, bytes are left here and this throws.
    int unread = parcel.dataAvail();
    if (unread > 0) {
      throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
    }
  }
}
