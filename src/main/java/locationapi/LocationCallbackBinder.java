/*
 * A marker for a location callback binder; it adds nothing to IInterface.
 */
package locationapi;

import android.os.IInterface;

public interface LocationCallbackBinder extends IInterface {}
