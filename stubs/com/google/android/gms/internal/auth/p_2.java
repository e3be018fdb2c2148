// Stands in for Play services' renamed safe-parcel writing helper; hands on to SafeParcelWriter.
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class p_2 {
  /** Begins the object header; its id is always 20293, the one SafeParcelWriter writes. */
  public static int C(Parcel parcel, int id) {
    return SafeParcelWriter.beginObjectHeader(parcel);
  }

  public static void x(Parcel parcel, int field, Parcelable value, int flags) {
    SafeParcelWriter.writeParcelable(parcel, field, value, flags, false);
  }

  public static void G(Parcel parcel, int headerPosition) {
    SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
  }
}
