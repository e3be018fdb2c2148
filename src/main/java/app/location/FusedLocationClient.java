/*
 * A thin ApiClient subclass: it passes context, activity, descriptor, options and settings
 * straight to the ApiClient constructor and adds nothing of its own.
 */
package app.location;

import android.app.Activity;
import android.content.Context;

import api.ApiClient;
import api.ApiClientOptions;
import api.ApiClientSettings;
import api.ApiDescriptor;

public final class FusedLocationClient extends ApiClient {
  public FusedLocationClient(
      Context context,
      Activity activity,
      ApiDescriptor descriptor,
      ApiClientOptions options,
      ApiClientSettings settings) {
    super(context, activity, descriptor, options, settings);
  }
}
