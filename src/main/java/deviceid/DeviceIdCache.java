/*
 * Caches a device id read through an IdProvider that IdProviderFactory creates on first use. getId
 * returns the cached value once a read has completed; otherwise it calls fetchId. fetchId refuses
 * to run on the main thread and sets hasFetched after any provider call that does not throw. All
 * state is static and shared across the process.
 */
package deviceid;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

public abstract class DeviceIdCache {

    public static IdProvider provider;

    public static String cachedId;

    public static boolean hasFetched;

    // Must be called off the main thread; returns null on the main thread or on failure.
    public static synchronized String fetchId(Context context) {
        if (context == null || Looper.myLooper() == Looper.getMainLooper()) {
            return null;
        }
        if (provider == null) {
            provider = IdProviderFactory.create();
        }
        if (provider != null) {
            try {
                String id = provider.readId(context);
                // An empty result keeps any earlier cachedId but still sets hasFetched, so later
                // getId calls stop retrying and may return null.
                if (!TextUtils.isEmpty(id)) {
                    cachedId = id;
                }
                hasFetched = true;
                return cachedId;
            } catch (Throwable e) {
                // A throwing provider leaves hasFetched false, so the next getId tries again.
                return null;
            }
        }
        return null;
    }

    public static String getId(Context context) {
        if (hasFetched) {
            return cachedId;
        }
        return fetchId(context);
    }
}
