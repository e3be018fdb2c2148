/*
 * Client-side proxy for FusedLocationCallback; it hands the remote binder, descriptor and number
 * to BaseProxy unchanged and adds nothing.
 */
package app.location;

import android.os.IBinder;

import com.google.android.gms.internal.auth.BaseProxy;

public final class FusedLocationCallbackProxy extends BaseProxy
    implements FusedLocationCallback {
  public FusedLocationCallbackProxy(IBinder remote, String descriptor, int i) {
    super(remote, descriptor, i);
  }
}
