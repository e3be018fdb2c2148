/*
 * Gives read access to a Status carried by the implementing object.
 */
package api;

import com.google.android.gms.common.api.Status;

public interface StatusHolder {
  Status getStatus();
}
