/*
 * Drives FusedLocationClient against a LocationServiceStandIn host. It checks which transaction
 * code each call sends, how tasks complete, and which updates reach listeners. Operations run
 * inline, so tasks are read right after doCall. Listeners use Runnable::run, so a delivery is
 * recorded before deliver returns.
 */
package app.location;

import static app.location.LocationCallbacksTest.*;
import static org.junit.Assert.*;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.Feature;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import api.ApiClientSettings;
import calls.RemoteOperation;
import java.util.List;
import listeners.ListenerKeys;
import locationapi.LocationListenerBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.LocationServiceStandIn;
import tasks.TaskSource;

@RunWith(RobolectricTestRunner.class)
public class FusedLocationClientTest {
  /**
   * Version 1 is the lowest the client accepts for the callback path.
   */
  static final Feature CALLBACKS = new Feature("location_updates_with_callback", 1);
  static final LocationRequest REQUEST = new LocationRequest.Builder(1000).build();

  static FusedLocationClient client(LocationServiceStandIn host) {
    // The host object serves as the binder, and its features are what the client checks.
    return new FusedLocationClient(RuntimeEnvironment.getApplication(), null,
        FusedLocationServiceClient.API, null, new ApiClientSettings(host, host.features));
  }

  static PendingIntent intent() {
    return PendingIntent.getBroadcast(
        RuntimeEnvironment.getApplication(), 0, new Intent("u"), PendingIntent.FLAG_IMMUTABLE);
  }

  @Test
  public void pendingIntentRemovalPicksItsRequestByFeature() {
    // Three hosts: no features, the callback feature at version 0 among others, and version 1;
    // only the last expects code 89.
    Feature[][] offers =
        {null, {new Feature("other", 1), new Feature("location_updates_with_callback", 0)}, {CALLBACKS}};
    for (int i = 0; i < 3; i++) {
      LocationServiceStandIn host = new LocationServiceStandIn(offers[i]);
      TaskSource task = client(host).doCall(new LocationTaskOperation(1, intent()));
      assertEquals(i < 2 ? 59 : 89, host.lastCode);
      assertTrue(task.isComplete() && task.getException() == null);
      // The same host now answers with status 13, which must reach the task as an ApiException.
      host.status = FAILED;
      task = client(host).doCall(new LocationTaskOperation(1, intent()));
      assertEquals(13, ((ApiException) task.getException()).getStatusCode());
    }
  }

  @Test
  public void pendingIntentModeZero() {
    LocationServiceStandIn host = new LocationServiceStandIn();
    TaskSource task = client(host).doCall(new LocationTaskOperation(0, intent()));
    assertEquals(69, host.lastCode);
    assertTrue(task.isComplete() && task.getException() == null);
    // Reset so the check below proves the null intent threw before any transaction.
    host.lastCode = 0;
    assertThrows(NullPointerException.class,
        () -> client(host).doCall(new LocationTaskOperation(0, null)));
    assertEquals(0, host.lastCode);
  }

  static RemoteOperation register(LocationListenerBase listener, String type) {
    // Registration goes straight to FusedLocationServiceClient, with an inline executor.
    return (c, t) -> ((FusedLocationServiceClient) c)
        .requestLocationUpdates(REQUEST, listener, type, Runnable::run, (TaskSource) t);
  }

  static RemoteOperation current(TaskSource task) {
    // Registers a LocationResultListener under type GetCurrentLocation; it is handed the client
    // and the task it completes.
    return (c, t) -> register(new LocationResultListener((FusedLocationServiceClient) c, task),
        "GetCurrentLocation").accept(c, t);
  }

  @Test
  public void listenerGetsUpdatesUntilFinishedOrRemoved() throws Exception {
    for (Feature[] offer : new Feature[][] {null, {CALLBACKS}}) {
      LocationServiceStandIn host = new LocationServiceStandIn(offer);
      FusedLocationClient client = client(host);
      Recorder finished = new Recorder(), removed = new Recorder();
      TaskSource registered = client.doCall(register(finished, "Updates"));
      // No features gives the flush request, code 59; the callback feature gives 88.
      assertEquals(offer == null ? 59 : 88, host.lastCode);
      assertTrue(registered.isComplete() && registered.getException() == null);
      host.deliver(result(3));
      host.deliver(LocationAvailability.zza);
      host.finish();
      host.deliver(result(4));
      // result(4) came after finish and was dropped, leaving latitude 3 then availability true.
      assertEquals(List.of(3.0, true), finished.got);
      FusedLocationServiceClient[] service = new FusedLocationServiceClient[1];
      // The operation only captures the client and leaves its task incomplete.
      client.doCall((c, t) -> service[0] = (FusedLocationServiceClient) c);
      client.doCall(register(removed, "Updates"));
      host.lastCode = 0;
      TaskSource other = new TaskSource(), removal = new TaskSource();
      // Right listener, wrong type: the key misses, so the task gets false and nothing is sent.
      service[0].removeListener(ListenerKeys.createKey(removed, "Other"), true, other);
      assertEquals(false, other.getResult());
      assertEquals(0, host.lastCode);
      service[0].removeListener(ListenerKeys.createKey(removed, "Updates"), true, removal);
      // true is the value passed in, and one registration stays with the host.
      assertEquals(true, removal.getResult());
      assertEquals(1, host.callbacks.size());
      host.deliver(result(5));
      // The removed listener's queue was cleared, so result(5) never reaches it.
      assertTrue(removed.got.isEmpty());
    }
  }

  @Test
  public void locationResultListenerTakesNewestAndUnregisters() {
    LocationServiceStandIn host = new LocationServiceStandIn();
    FusedLocationClient client = client(host);
    TaskSource newest = new TaskSource(), empty = new TaskSource();
    client.doCall(current(newest));
    host.deliver(result(1, 2));
    // Latitudes 1 then 2: the newest location, latitude 2, completes the task.
    assertEquals(2, ((Location) newest.getResult()).getLatitude(), 0);
    // The listener removed its own registration after the first result.
    assertTrue(host.callbacks.isEmpty());
    client.doCall(current(empty));
    // An empty result completes the task with null.
    host.deliver(result());
    assertTrue(empty.isComplete() && empty.getResult() == null);
  }
}
