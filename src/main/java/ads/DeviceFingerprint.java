/*
 * Builds and caches an AdConfig describing the device. It combines a stored ID from
 * DeviceIdManager with IDs read through DeviceInfo2 and the current time, and adds an Adler-32
 * checksum over those values. getFingerprint returns the first successful result to all later
 * calls. createFingerprint builds a fresh one each time, and gives null when the context is null
 * or no stored ID exists.
 */
package ads;

import android.content.Context;

import java.util.zip.Adler32;

public abstract class DeviceFingerprint {
    public static String seed = StringDecoder.decrypt("e7gd4b5b17becef9:334cwfgfed35gfdef299bbb:272");
    public static AdConfig cached;
    public static final Object lock = new Object();
    /**
     * Synchronized on the class, so concurrent first calls build at most one cached value; a null
     * result leaves cached null, so the next call tries again.
     */
    public static synchronized AdConfig getFingerprint(Context context) {if (cached != null) {return cached;}if (context == null) {return null;}return cached = createFingerprint(context);}
    public static AdConfig createFingerprint(Context context) {
        if (context == null) {return null;}
        AdConfig info = new AdConfig();
        // The static lock serializes builds, so two threads never read the stored ID and device
        // IDs at the same time.
        final Object localLock = lock;
        synchronized (localLock) {
            String deviceID = DeviceIdManager.getInstance(context).getCachedId();
            if (!StringUtils.isNullOrEmpty(deviceID)) {
                // Drops one trailing newline from the stored ID before it is used.
                if (deviceID.endsWith("\n")) {deviceID = deviceID.substring(0, deviceID.length() - 1);}
                info = new AdConfig();
                final long currentTime = System.currentTimeMillis();
                final String localId = DeviceInfo2.getDeviceId(context);
                final String subscriberId = DeviceInfo2.getSubscriberId(context);
                info.deviceId = localId;
                info.uniqueId = localId;
                info.timestamp = currentTime;
                info.subscriberId = subscriberId;
                info.cachedId = deviceID;
                final String formatStr = String.format(StringDecoder.decrypt("&t&t&t&t&t"), info.cachedId, info.deviceId, info.timestamp, info.subscriberId, info.uniqueId);
                // The checksum covers the formatted string's bytes in the platform default
                // charset, and stays 0 if that string is empty.
                long check = 0L;
                if (!StringUtils.isNullOrEmpty(formatStr)) {
                    final Adler32 crc32 = new Adler32();
                    crc32.reset();
                    crc32.update(formatStr.getBytes());
                    check = crc32.getValue();
                }
                info.checksum = check;
                return info;
            }
            return null;
        }
    }
}
