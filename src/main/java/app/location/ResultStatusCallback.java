package app.location;

import com.google.android.gms.common.api.Status;

import calls.StatusCallbackStub;
import taskutil.TaskResults;
import tasks.TaskSource;

/**
 * Completes the task when the status arrives, with locked as the value; LocationTaskOperation
 * passes null for it.
 */
public final class ResultStatusCallback extends StatusCallbackStub {
  public final Boolean locked;
  public final TaskSource locationOverlayWrapper;

  public ResultStatusCallback(Boolean bool, TaskSource locationOverlayWrapper) {
    super();
    this.locked = bool;
    this.locationOverlayWrapper = locationOverlayWrapper;
  }

  @Override
  public final void onStatus(Status status) {
    TaskResults.complete(status, locked, locationOverlayWrapper);
  }
}
