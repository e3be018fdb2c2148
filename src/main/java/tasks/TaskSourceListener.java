/*
 * Adapts a Status report to a TaskSource: success completes with null, and any other status with
 * an ApiException built from it.
 */
package tasks;

import com.google.android.gms.common.api.Status;

import taskutil.TaskResults;

/** Completes its task from a Status, with null as the value. */
public final class TaskSourceListener {
  private final TaskSource source;

  public TaskSourceListener(TaskSource source) {
    this.source = source;
  }

  public void onStatus(Status status) {
    TaskResults.complete(status, null, source);
  }
}
