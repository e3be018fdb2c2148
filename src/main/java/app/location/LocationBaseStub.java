/*
 * Abstract base for location listener binders; it passes 0 to BaseStub and fixes VARIANT at 0.
 */
package app.location;

import com.google.android.gms.internal.auth.BaseStub;

import locationapi.LocationListenerBinder;

public abstract class LocationBaseStub extends BaseStub
    implements LocationListenerBinder {
  public static final int VARIANT;

  static {
    VARIANT = 0;
  }

  protected LocationBaseStub() {
    super(0);
  }
}
