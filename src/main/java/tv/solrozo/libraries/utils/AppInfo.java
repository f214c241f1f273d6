/*
 * Keeps the device id, token, uid and app version as process-wide static strings. Each setter
 * overwrites the shared value, and each getter returns the latest one, which is null until it is
 * first set.
 */
package tv.solrozo.libraries.utils;

public abstract class AppInfo {
    /**
     * These fields are public, so code can also read and write them directly without going through
     * the accessors.
     */
    public static String deviceId;
    public static String token;
    public static String uid;
    public static String appVersion;

    public static final String getToken() {
        return token;
    }

    public static final String getUid() {
        return uid;
    }

    public static final String getAppVersion() {
        return appVersion;
    }

    public static final String getDeviceId() {
        return deviceId;
    }

    public static final void setToken(String str) {
        token = str;
    }

    public static final void setUid(String str) {
        uid = str;
    }

    public static final void setAppVersion(String str) {
        appVersion = str;
    }

    public static final void setDeviceId(String str) {
        deviceId = str;
    }
}
