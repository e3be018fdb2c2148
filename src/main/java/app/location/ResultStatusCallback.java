package app.location;

import com.google.android.gms.common.api.Status;

import calls.StatusCallbackStub;
import taskutil.TaskResults;
import tasks.TaskSource;

/**
 * Completes the task when the status arrives, with value as its result; LocationTaskOperation
 * passes null for it.
 */
public final class ResultStatusCallback extends StatusCallbackStub {
  public final Boolean value;
  public final TaskSource source;

  public ResultStatusCallback(Boolean value, TaskSource source) {
    super();
    this.value = value;
    this.source = source;
  }

  @Override
  public final void onStatus(Status status) {
    TaskResults.complete(status, value, source);
  }
}
