// Stands in for Play services' renamed base of binder proxies; also the sending side of
// FusedLocationCallback, which FusedLocationCallbackProxy takes from here.
package com.google.android.gms.internal.auth;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.location.ParcelUtil;
import app.location.StatusResult;

public class a_2 implements IInterface {
  private final IBinder remote;
  private final String descriptor;

  public a_2(IBinder remote, String descriptor, int i) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  public final Parcel f() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }

  public final void O(Parcel parcel, int code) {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(code, parcel, reply, 0);
      reply.readException();
    } catch (RemoteException e) {
      throw e.rethrowAsRuntimeException();
    } finally {
      parcel.recycle();
      reply.recycle();
    }
  }

  public void onResult(StatusResult result) {
    Parcel parcel = f();
    ParcelUtil.writeParcelable(parcel, result);
    O(parcel, 1);
  }

  public void onComplete() {
    O(f(), 2);
  }
}
