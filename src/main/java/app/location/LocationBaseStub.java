package app.location;

import locationapi.LocationListenerBinder;

/**
 * Abstract base that subclasses extend to implement LocationListenerBinder.
 */
public abstract class LocationBaseStub extends com.google.android.gms.internal.auth.c_2
    implements LocationListenerBinder {
  public static final int VARIANT;

  static {
    VARIANT = 0;
  }

  protected LocationBaseStub() {
    super(0);
  }
}
