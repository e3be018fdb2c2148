/*
 * A marker for a location listener binder; it adds nothing to IInterface.
 */
package locationapi;

import android.os.IInterface;

public interface LocationListenerBinder extends IInterface {}
