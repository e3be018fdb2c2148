/*
 * Every setter and getter locks the same object, so a completion made on one thread is seen by any
 * thread reading after it.
 */
package tasks;

/** A task completed from outside with a result or an exception; its outcome is readable. */
public final class TaskSource {
  private boolean complete;
  private Object result;
  private Exception exception;

  /**
   * isComplete does not say which setter ran; read getException to tell.
   */
  public synchronized void setResult(Object result) {
    this.result = result;
    complete = true;
  }

  public synchronized void setException(Exception exception) {
    this.exception = exception;
    complete = true;
  }

  public synchronized boolean isComplete() {
    return complete;
  }

  public synchronized Object getResult() {
    return result;
  }

  public synchronized Exception getException() {
    return exception;
  }
}
