// Stands in for Play services' status-callback binder that hands the Status to a listener.
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;

import calls.StatusCallbackStub;
import tasks.TaskSourceListener;

public final class ListenerStatusCallback extends StatusCallbackStub {
  private final TaskSourceListener listener;

  public ListenerStatusCallback(TaskSourceListener listener) {
    this.listener = listener;
  }

  @Override
  public void onStatus(Status status) {
    listener.onStatus(status);
  }
}
