/*
 * ApiClient.doCall passes its client and a fresh TaskSource, both typed Object.
 */
package calls;

/** One call on a RemoteServiceClient that completes a TaskSource. */
public interface RemoteOperation {
  void accept(Object client, Object taskSource);
}
