/*
 * Passes the device id from DeviceIdCache to an IdCallback on the calling thread; a null context
 * yields an empty string instead.
 */
package deviceid;

import android.content.Context;

public abstract class DeviceIdHelper {
    public static void getDeviceId(Context context, IdCallback callback) {
        if (context == null) {
            if (callback != null) {
                callback.onId("");
            }
            return;
        }
        // Uses the application context; on the main thread DeviceIdCache returns null, so the
        // callback receives null.
        String id = DeviceIdCache.getId(context.getApplicationContext());
        if (callback != null) {
            callback.onId(id);
        }
    }
}
