/*
 * Holds a service object and a feature list fixed at construction; subclasses pass their proxy up
 * and read both back through the final getters.
 */
package client;

import com.google.android.gms.common.Feature;

/** A client of a remote service: its interface and the features the service offers. */
public abstract class RemoteServiceClient {
  /**
   * Typed Object, so callers cast it to the proxy their subclass supplied.
   */
  private final Object service;
  private final Feature[] features;

  protected RemoteServiceClient(Object service, Feature[] features) {
    this.service = service;
    this.features = features;
  }

  public final Object getService() {
    return service;
  }

  /** The service's features, or null when it lists none. */
  public final Feature[] getAvailableFeatures() {
    return features;
  }
}
