/*
 * Holds the ListenerQueue that location callbacks post their work onto.
 */
package app.location;

import dispatch.ListenerQueue;

public interface LocationDispatchHolder {
  public ListenerQueue getQueue();

  public void release();

  void setQueue(ListenerQueue queue);
}
