/*
 * Single-method source of a device id string for a Context, used by DeviceIdCache.
 */
package deviceid;

import android.content.Context;

public interface IdProvider {
    public String readId(Context context);
}
