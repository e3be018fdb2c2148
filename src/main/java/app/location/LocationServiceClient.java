package app.location;

import android.os.IBinder;

import com.google.android.gms.common.d_2;

import client.RemoteServiceClient;

public class LocationServiceClient extends RemoteServiceClient {
  public LocationServiceClient(IBinder binder, d_2[] features) {
    super(new LocationManagerProxy(binder), features);
  }
}
