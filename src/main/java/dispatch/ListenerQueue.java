/*
 * Lets a registration hand notifications to one listener on an executor and cut them off at any
 * time.
 */
package dispatch;

import java.util.concurrent.Executor;

/**
 * Delivers each posted notification to its listener on the executor it was given. Once cleared,
 * nothing more is delivered, not even notifications posted before.
 */
public final class ListenerQueue {
  public interface Notifier {
    void notifyListener(Object listener);
  }

  private final Executor executor;
  /**
   * volatile so that a clear on one thread is seen by tasks already queued on another.
   */
  private volatile Object listener;

  public ListenerQueue(Executor executor, Object listener) {
    this.executor = executor;
    this.listener = listener;
  }

  public void post(Notifier notifier) {
    executor.execute(
        () -> {
          // Read once into a local, so a clear between the check and the call cannot hand the
          // notifier null.
          Object current = listener;
          if (current != null) notifier.notifyListener(current);
        });
  }

  public void clear() {
    listener = null;
  }
}
