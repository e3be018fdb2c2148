/*
 * Holds the queue of one registration; release clears it so nothing more reaches the listener, and
 * it needs setQueue called first.
 */
package app.location;

import dispatch.ListenerQueue;

public final class ListenerQueueHolder implements LocationDispatchHolder {
  private ListenerQueue queue;

  @Override
  public ListenerQueue getQueue() {
    return queue;
  }

  @Override
  public void setQueue(ListenerQueue queue) {
    this.queue = queue;
  }

  @Override
  public void release() {
    queue.clear();
  }
}
