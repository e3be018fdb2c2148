/*
 * Runs one Robolectric scenario that prints results instead of asserting them. A
 * FusedLocationClient is built over LocationServiceStandIn, which is both the Binder the client
 * calls into and the source of its advertised features. The scenario first sends a PendingIntent
 * operation and prints the state of the returned task. It then opens a location-update request
 * through a bare doCall lambda and pushes a LocationResult out of the host. That order is
 * required, because deliver only reaches callbacks that are already in the host's callbacks list.
 */
package example;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiClientSettings;
import app.location.FusedLocationClient;
import app.location.FusedLocationServiceClient;
import app.location.LocationResultListener;
import app.location.LocationTaskOperation;
import standin.LocationServiceStandIn;
import tasks.TaskSource;

/** The example: a FusedLocationClient talking over Binder to the stand-in location service. */
@RunWith(RobolectricTestRunner.class)
public class LocationExample {
  @Test
  public void run() {
    Context context = RuntimeEnvironment.getApplication();
    LocationServiceStandIn host = new LocationServiceStandIn();
    FusedLocationClient client =
        new FusedLocationClient(
            context, null, FusedLocationServiceClient.API, null,
            new ApiClientSettings(host, host.features));

    PendingIntent intent =
        PendingIntent.getBroadcast(context, 0, new Intent("updates"), PendingIntent.FLAG_IMMUTABLE);
    // The task is read straight after doCall with no waiting, so the printout shows whatever the
    // host's in-call answer left behind.
    TaskSource removal = client.doCall(new LocationTaskOperation(1, intent));
    System.out.println(
        "PendingIntent removal: complete=" + removal.isComplete()
            + ", exception=" + removal.getException());

    TaskSource current = new TaskSource();
    // The lambda's task is the call's own TaskSource, but the update listener is handed current
    // instead, and current is what gets printed.
    client.doCall(
        (service, task) ->
            ((FusedLocationServiceClient) service)
                .requestLocationUpdates(
                    new LocationRequest.Builder(1000).build(),
                    new LocationResultListener((FusedLocationServiceClient) service, current),
                    "GetCurrentLocation",
                    Runnable::run,
                    (TaskSource) task));
    host.deliver(LocationResult.create(List.of(at(52.52, 13.40), at(48.85, 2.35))));
    System.out.println("Current location: " + current.getResult());
  }

  private static Location at(double latitude, double longitude) {
    Location location = new Location("gps");
    location.setLatitude(latitude);
    location.setLongitude(longitude);
    return location;
  }
}
