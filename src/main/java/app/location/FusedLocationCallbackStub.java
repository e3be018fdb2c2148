/*
 * Receives fused-location callbacks over a binder and turns them into task completions or listener
 * notifications. dispatchTransaction unpacks code 1 into a StatusResult for onResult and maps code
 * 2 to onComplete. The mode set by the constructor decides what each of these does. In mode 0,
 * value holds a LocationCallbackStub whose notifyFinished runs on completion; in mode 1, value
 * holds a Boolean that is handed to the task as its result.
 */
package app.location;

import android.os.Parcel;

import com.google.android.gms.internal.auth.BaseStub;

import taskutil.TaskResults;
import tasks.TaskSource;

public final class FusedLocationCallbackStub extends BaseStub
    implements FusedLocationCallback {
  /**
   * 0 when built with a listener and 1 when built with a Boolean; the no-argument constructor
   * leaves it 0 with callback and value null.
   */
  public int mode;
  public TaskSource callback;
  public Object value;

  public FusedLocationCallbackStub() {
    super("com.google.android.gms.location.internal.IFusedLocationProviderCallback", 6);
  }

  public FusedLocationCallbackStub(TaskSource callback, LocationCallbackStub listener) {
    this();
    mode = 0;
    this.callback = callback;
    this.value = listener;
  }

  public FusedLocationCallbackStub(Boolean bool, TaskSource callback) {
    this();
    mode = 1;
    this.value = bool;
    this.callback = callback;
  }

  @Override
  public final void onComplete() {
    // Only mode 0 reacts to completion; in mode 1 this event does nothing.
    switch (mode) {
      case 0:
        ((LocationCallbackStub) this.value).notifyFinished();
        break;
    }
  }

  @Override
  public final void onResult(StatusResult statusResult) {
    switch (mode) {
      case 0:
        // Mode 0 completes the task with a null result, because value there is the listener and
        // not a result.
        TaskResults.complete(statusResult.status, null, this.callback);
        break;
      default:
        TaskResults.complete(statusResult.status, (Boolean) this.value, this.callback);
        break;
    }
  }

  @Override
  public final boolean dispatchTransaction(Parcel parcel, int i) {
    switch (i) {
      case 1:
        StatusResult result = ParcelUtil.readParcelable(parcel, StatusResult.CREATOR);
        // The parcel is checked for unread data before the result is acted on.
        ParcelUtil.checkFullyRead(parcel);
        onResult(result);
        return true;
      case 2:
        onComplete();
        return true;
    }
    // Unknown codes return false so the caller can treat the transaction as unhandled.
    return false;
  }
}
