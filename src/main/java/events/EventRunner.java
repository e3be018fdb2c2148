/*
 * Notifier that ignores the listener it is given and releases the target stub's dispatcher, so
 * that stub's later updates are dropped.
 */
package events;

import app.location.LocationCallbackStub;
import dispatch.ListenerQueue;

/** Kind 10, the only one used: the finish signal releases the stub's holder. */
public final class EventRunner implements ListenerQueue.Notifier {
  private final Object target;

  public EventRunner(Object target, int kind) {
    this.target = target;
  }

  @Override
  public void notifyListener(Object listener) {
    ((LocationCallbackStub) target).dispatcher.release();
  }
}
