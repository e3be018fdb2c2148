/*
 * Wraps the host binder in a LocationManagerProxy, the object getService returns and
 * FusedLocationServiceClient casts back.
 */
package app.location;

import android.os.IBinder;

import com.google.android.gms.common.Feature;

import client.RemoteServiceClient;

public class LocationServiceClient extends RemoteServiceClient {
  public LocationServiceClient(IBinder binder, Feature[] features) {
    super(new LocationManagerProxy(binder), features);
  }
}
