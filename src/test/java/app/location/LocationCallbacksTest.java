/*
 * Calls the location callback stubs directly through Binder.transact, with parcels laid out by
 * send. It checks what each stub does to its TaskSource or listener queue. Recorder turns
 * deliveries into one list, so both content and order can be asserted.
 */
package app.location;

import static org.junit.Assert.*;

import android.location.Location;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import dispatch.ListenerQueue;
import java.util.ArrayList;
import java.util.List;
import locationapi.LocationListenerBase;
import locationapi.SettingsResponse;
import locationapi.SettingsResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tasks.TaskSource;

@RunWith(RobolectricTestRunner.class)
public class LocationCallbacksTest {
  /**
   * FAILED has status code 13, which the tests read back from the ApiException.
   */
  static final Status OK = Status.RESULT_SUCCESS, FAILED = new Status(13, "failed");

  // As the service sends: the token, then each value behind its 0/1 int.
  static Parcel send(Binder stub, int code, Parcelable... values) throws Exception {
    Parcel data = Parcel.obtain(), reply = Parcel.obtain();
    // The token is the stub's own descriptor.
    data.writeInterfaceToken(stub.getInterfaceDescriptor());
    for (Parcelable value : values) ParcelUtil.writeParcelable(data, value);
    // transact returns false for a code the stub does not take, and null lets tests assert that.
    return stub.transact(code, data, reply, 0) ? reply : null;
  }

  static Location location(double latitude) {
    Location location = new Location("gps");
    location.setLatitude(latitude);
    return location;
  }

  static LocationResult result(double... latitudes) {
    List<Location> locations = new ArrayList<>();
    for (double latitude : latitudes) locations.add(location(latitude));
    // getLastLocation is the last latitude given.
    return LocationResult.create(locations);
  }

  /**
   * Records latitudes as Double and availability as Boolean in arrival order, so one list checks
   * both.
   */
  static class Recorder extends LocationListenerBase {
    final List<Object> got = new ArrayList<>();

    public void onLocationResult(LocationResult result) {
      got.add(result.getLastLocation().getLatitude());
    }

    public void onLocationAvailability(LocationAvailability availability) {
      got.add(availability.isLocationAvailable());
    }
  }

  @Test
  public void statusCallbackModesCompleteTheirTasks() throws Exception {
    TaskSource settings = new TaskSource(), located = new TaskSource();
    TaskSource available = new TaskSource(), failed = new TaskSource();
    // Mode 0 takes a SettingsResult and completes with a SettingsResponse; mode 1 takes a status
    // then a location; mode 2 takes a status then an availability.
    send(new LocationStatusCallbackStub(0, settings), 1, new SettingsResult(OK));
    assertTrue(settings.getResult() instanceof SettingsResponse);
    send(new LocationStatusCallbackStub(1, located), 1, OK, location(5));
    assertEquals(5, ((Location) located.getResult()).getLatitude(), 0);
    send(new LocationStatusCallbackStub(2, available), 1, OK, LocationAvailability.zza);
    assertEquals(LocationAvailability.zza, available.getResult());
    // A failed status wins over the availability sent with it: the task gets ApiException 13.
    send(new LocationStatusCallbackStub(2, failed), 1, FAILED, LocationAvailability.zzb);
    assertEquals(13, ((ApiException) failed.getException()).getStatusCode());
    TaskSource untouched = new TaskSource();
    for (int mode = 0; mode < 3; mode++) {
      // Code 2 is refused in every mode, and the shared task is never completed.
      assertNull(send(new LocationStatusCallbackStub(mode, untouched), 2, FAILED, location(1)));
    }
    assertFalse(untouched.isComplete());
  }

  @Test
  public void fusedCallbackThroughItsProxy() throws Exception {
    String descriptor = "com.google.android.gms.location.internal.IFusedLocationProviderCallback";
    TaskSource flushed = new TaskSource();
    // onResult with a success StatusResult completes flushed with the true the stub was given.
    new FusedLocationCallbackProxy(new FusedLocationCallbackStub(true, flushed), descriptor, 6)
        .onResult(new StatusResult(OK));
    assertEquals(true, flushed.getResult());
    Recorder recorder = new Recorder();
    ListenerQueueHolder holder = new ListenerQueueHolder();
    // Runnable::run delivers inline, so each send is recorded before it returns.
    holder.setQueue(new ListenerQueue(Runnable::run, recorder));
    LocationCallbackStub callback = new LocationCallbackStub(holder);
    send(callback, 1, result(1));
    // onComplete on a proxy holding callback clears its queue, so result(2) is dropped and only
    // 1.0 is recorded.
    new FusedLocationCallbackProxy(
        new FusedLocationCallbackStub(new TaskSource(), callback), descriptor, 6).onComplete();
    send(callback, 1, result(2));
    assertEquals(List.of(1.0), recorder.got);
  }

  @Test
  public void resultStatusCallbackAndUnreadData() throws Exception {
    TaskSource source = new TaskSource(), rejected = new TaskSource();
    send(new ResultStatusCallback(true, source), 1, OK);
    assertEquals(true, source.getResult());
    Parcel reply = send(new ResultStatusCallback(true, rejected), 1, OK, OK); // one left unread
    // The BadParcelableException from the unread status ends up in the reply, where readException
    // throws it; the task stays incomplete.
    assertThrows(BadParcelableException.class, reply::readException);
    assertFalse(rejected.isComplete());
  }

  @Test
  public void statusResultReadsBackWhatItWrites() {
    Parcel parcel = Parcel.obtain();
    ParcelUtil.writeParcelable(parcel, new StatusResult(FAILED));
    // Rewind before reading back what was just written.
    parcel.setDataPosition(0);
    assertEquals(FAILED, ParcelUtil.readParcelable(parcel, StatusResult.CREATOR).getStatus());
    // Nothing may remain after the read, or this throws.
    ParcelUtil.checkFullyRead(parcel);
  }
}
