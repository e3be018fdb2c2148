/*
 * Fixes describeContents at 0 for all subclasses, declaring no file descriptors in their contents.
 */
package safeparcel;

import android.os.Parcelable;

/** A Parcelable written in the safe-parcel layout of SafeParcelWriter. */
public abstract class SafeParcelBase implements Parcelable {
  @Override
  public final int describeContents() {
    return 0;
  }
}
