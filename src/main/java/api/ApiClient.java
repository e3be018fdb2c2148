/*
 * Builds one RemoteServiceClient when constructed and runs every operation against it. doCall
 * makes a fresh TaskSource and hands it, with the client, to the operation. It then returns the
 * task whether or not the operation has completed it yet.
 */
package api;

import android.app.Activity;
import android.content.Context;

import calls.RemoteOperation;
import client.RemoteServiceClient;
import tasks.TaskSource;

public class ApiClient {
  private final RemoteServiceClient client;

  // Context, activity and options are taken as given; no call here uses them.
  public ApiClient(
      Context context,
      Activity activity,
      ApiDescriptor descriptor,
      ApiClientOptions options,
      ApiClientSettings settings) {
    this.client = descriptor.buildClient(settings.binder, settings.features);
  }

  /** Runs the operation on this API's client; it completes the returned task. */
  public final TaskSource doCall(RemoteOperation operation) {
    TaskSource source = new TaskSource();
    operation.accept(client, source);
    return source;
  }
}
