// Stands in for Play services' base of callback stubs: a Binder that is its own IInterface.
package com.google.android.gms.internal.auth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BaseStub extends Binder implements IInterface {
  protected BaseStub(String descriptor, int i) {
    attachInterface(this, descriptor);
  }

  protected BaseStub(int i) {}

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    if (code > LAST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags);
    data.enforceInterface(getInterfaceDescriptor());
    if (!dispatchTransaction(data, code)) return false;
    if (reply != null) reply.writeNoException();
    return true;
  }

  /** Handles one call; false when the code is not one of this interface's. */
  public abstract boolean dispatchTransaction(Parcel parcel, int code);
}
