package app.location;

import android.os.IBinder;

import com.google.android.gms.internal.auth.BaseProxy;

/**
 * Adds nothing to FusedLocationCallback; all three constructor arguments pass unchanged to the
 * base.
 */
public final class FusedLocationCallbackProxy extends BaseProxy
    implements FusedLocationCallback {
  public FusedLocationCallbackProxy(IBinder iBinder, String str, int i) {
    super(iBinder, str, i);
  }
}
