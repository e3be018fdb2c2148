/*
 * Callback interface with two events: completion, and delivery of a StatusResult.
 */
package app.location;

import android.os.IInterface;

public interface FusedLocationCallback extends IInterface {
  void onComplete();

  void onResult(StatusResult result);
}
