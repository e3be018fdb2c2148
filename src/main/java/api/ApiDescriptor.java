/*
 * ApiClient calls buildClient once, in its constructor, with the binder and features from
 * ApiClientSettings.
 */
package api;

import android.os.IBinder;

import com.google.android.gms.common.Feature;

import client.RemoteServiceClient;

/** Names an API by the client it builds for the host's binder and features. */
public interface ApiDescriptor {
  RemoteServiceClient buildClient(IBinder binder, Feature[] features);
}
