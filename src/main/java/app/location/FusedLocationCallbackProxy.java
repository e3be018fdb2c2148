package app.location;

import android.os.IBinder;

/**
 * Adds nothing to FusedLocationCallback; all three constructor arguments pass unchanged to the
 * base.
 */
public final class FusedLocationCallbackProxy extends com.google.android.gms.internal.auth.a_2
    implements FusedLocationCallback {
  public FusedLocationCallbackProxy(IBinder iBinder, String str, int i) {
    super(iBinder, str, i);
  }
}
