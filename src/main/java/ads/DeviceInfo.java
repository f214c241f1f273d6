/*
 * Returns the app id from the device fingerprint config, falling back to a fixed decoded constant
 * when either is missing or empty.
 */
package ads;

import android.content.Context;

public abstract class DeviceInfo {
    public static String getAppId(Context context) {
        AdConfig fingerprint = DeviceFingerprint.getFingerprint(context);
        return (fingerprint == null || StringUtils.isNullOrEmpty(fingerprint.appId)) ? StringDecoder.decrypt("gggggggggggggggggggggggg") : fingerprint.appId;
    }
}
