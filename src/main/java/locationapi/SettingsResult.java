/*
 * A Parcelable whose encoding is just its Status's own bytes, with no header or field ids, so
 * CREATOR reads back exactly one Status.
 */
package locationapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

/** A settings check's outcome; it carries its Status and nothing else. */
public final class SettingsResult implements Parcelable {
  public static final Creator<SettingsResult> CREATOR =
      new Creator<SettingsResult>() {
        @Override
        public SettingsResult createFromParcel(Parcel parcel) {
          return new SettingsResult(Status.CREATOR.createFromParcel(parcel));
        }

        @Override
        public SettingsResult[] newArray(int size) {
          return new SettingsResult[size];
        }
      };

  public final Status status;

  public SettingsResult(Status status) {
    this.status = status;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // status must not be null here; the write goes straight through Status.writeToParcel, matching
    // what CREATOR reads.
    status.writeToParcel(parcel, flags);
  }
}
