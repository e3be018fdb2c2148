/*
 * Carries the binder and features that ApiClient hands to ApiDescriptor.buildClient; the array
 * reference is kept as passed.
 */
package api;

import android.os.IBinder;

import com.google.android.gms.common.Feature;

/** The host's service binder and the features it offers (null when it lists none). */
public final class ApiClientSettings {
  public final IBinder binder;
  public final Feature[] features;

  public ApiClientSettings(IBinder binder, Feature[] features) {
    this.binder = binder;
    this.features = features;
  }
}
