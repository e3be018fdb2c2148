package client;

import com.google.android.gms.common.d_2;

/** A client of a remote service: its interface and the features the service offers. */
public abstract class RemoteServiceClient {
  private final Object service;
  private final d_2[] features;

  protected RemoteServiceClient(Object service, d_2[] features) {
    this.service = service;
    this.features = features;
  }

  public final Object getService() {
    return service;
  }

  /** The service's features, or null when it lists none. */
  public final d_2[] getAvailableFeatures() {
    return features;
  }
}
