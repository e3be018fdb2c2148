/*
 * Turns a service Status into a TaskSource outcome.
 */
package taskutil;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import tasks.TaskSource;

public final class TaskResults {
  /** A successful status sets the value; any other an ApiException for it. */
  public static void complete(Status status, Object value, TaskSource source) {
    if (status.isSuccess()) {
      source.setResult(value);
    } else {
      // The status code survives: a status of code 13 gives an exception whose getStatusCode is
      // 13.
      source.setException(new ApiException(status));
    }
  }
}
