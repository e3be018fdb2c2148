package api;

import android.os.IBinder;

import com.google.android.gms.common.d_2;

/** The host's service binder and the features it offers (null when it lists none). */
public final class ApiClientSettings {
  public final IBinder binder;
  public final d_2[] features;

  public ApiClientSettings(IBinder binder, d_2[] features) {
    this.binder = binder;
    this.features = features;
  }
}
