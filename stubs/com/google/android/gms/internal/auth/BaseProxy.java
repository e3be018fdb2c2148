// Stands in for Play services' base of binder proxies; also the sending side of
// FusedLocationCallback, which FusedLocationCallbackProxy takes from here.
package com.google.android.gms.internal.auth;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.location.ParcelUtil;
import app.location.StatusResult;

public class BaseProxy implements IInterface {
  private final IBinder remote;
  private final String descriptor;

  public BaseProxy(IBinder remote, String descriptor, int i) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  public final Parcel obtainAndWriteInterfaceToken() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }

  public final void transactAndReadException(Parcel parcel, int code) {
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
    Parcel parcel = obtainAndWriteInterfaceToken();
    ParcelUtil.writeParcelable(parcel, result);
    transactAndReadException(parcel, 1);
  }

  public void onComplete() {
    transactAndReadException(obtainAndWriteInterfaceToken(), 2);
  }
}
