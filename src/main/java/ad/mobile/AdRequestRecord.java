/*
 * Collects the identifiers, device data and outcome of one ad request and mirrors version and
 * error details into its AdReporter. The slot-based constructor derives a request id and a cache
 * key from the slot, and updateDeviceInfo later fills app and device fields from the SDK and the
 * DeviceInfo. The public getters prefer a value already stored on the record and fall back to
 * DeviceInfo or app version data when it is empty. Extras are a string map guarded by
 * synchronizing on the map itself.
 */
package ad.mobile;

import android.text.TextUtils;

import cj.mobile.adsdk.lib.PtgAdSdk;
import cj.mobile.adsdk.lib.core.model.AdErrorImpl;
import cj.mobile.adsdk.lib.core.model.DeviceInfo;
import cj.mobile.adsdk.lib.model.AdError;
import cj.mobile.adsdk.lib.model.AdSlot;
import cj.mobile.adsdk.lib.utils.dev.DeviceManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AdRequestRecord {
    private String imei;
    /**
     * MD5 hex of imei, set only through setImei; it is an empty string when imei was null.
     */
    private String hashedImei;
    private String mac;
    private String hashedMac;
    private String oaid;
    private String androidId;
    private String mediaId;
    private String location;
    private String appPackageName;
    private AppVersionInfo appVersion;
    private DeviceInfo deviceInfo;
    private String requestId;
    public String slotId;
    public String codeId;
    String adType;
    public int categoryType;
    /**
     * Built from slot id, random time and random token, so records for the same slot with the same
     * random pair share a key.
     */
    public String cacheKey;
    public long requestTime;
    public String action;
    public Map<String, String> extras;
    public AdReporter reporter;
    /**
     * Starts true; only invalidate clears it.
     */
    public boolean valid;
    public int errorCode;
    public String errorMessage;

    /**
     * A null adSlot gives an empty slot id, zero time and token and no device info, so keys still
     * build, e.g. cacheKey becomes "-0-0".
     */
    public AdRequestRecord(String adType, String codeId, AdSlot adSlot) {
        this.requestTime = 0L;
        this.valid = true;
        this.extras = new HashMap();
        // Each record gets its own reporter tied to the shared LoggingErrorListener instance;
        // several setters below forward values to it.
        this.reporter = new AdReporter(LoggingErrorListener.getInstance());
        final String slotId = adSlot == null ? "" : adSlot.getPtgSlotID();
        final long ts = adSlot == null ? 0L : adSlot.getRandomTime();
        final int rt = adSlot == null ? 0 : adSlot.getRandomToken();
        final DeviceInfo di = adSlot == null ? null : adSlot.getDeviceInfo();
        this.codeId = codeId;
        this.adType = adType;
        this.slotId = slotId;
        this.deviceInfo = di;
        this.requestId = buildRequestId(slotId, codeId, System.currentTimeMillis());
        this.cacheKey = buildTimeKey(slotId, ts, rt);
    }

    private static String buildTimeKey(String str, long j, int i) {
        // Example: slot "s1", time 5 and token 42 give "s1-5-42".
        return String.format("%s-%d-%d", new Object[]{str, j, i});
    }

    private static String buildRequestId(String str, String str2, long j) {
        // Appends a random draw from 0 to 99 after the millisecond time, e.g. slot "s1", code
        // "c9", time 1000 and draw 37 give "s1-c9-1000-37"; two records made in the same
        // millisecond usually differ but can still collide.
        return String.format("%s-%s-%d-%d",
                new Object[]{str, str2, j, Integer.valueOf(new Random().nextInt(100))});
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Leaves slot, code, type and cacheKey null; only the device info and the defaults are set.
     */
    public AdRequestRecord(DeviceInfo deviceInfo) {
        this.requestTime = 0L;
        this.valid = true;
        this.extras = new HashMap();
        this.reporter = new AdReporter(LoggingErrorListener.getInstance());
        this.deviceInfo = deviceInfo;
    }

    private void setMediaId(String str) {
        this.mediaId = str;
    }

    /**
     * Stores the category on the record and on the reporter so both stay in step.
     */
    public final void setCategoryType(int i) {
        this.categoryType = i;
        this.reporter.setCategoryType(i);
    }

    private void setRequestTime(long j) {
        this.requestTime = j;
    }

    private void invalidate() {
        this.valid = false;
    }

    private void setLocation(String str) {
        this.location = str;
    }

    private void setAppPackageName(String str) {
        this.appPackageName = str;
    }

    private void setAppVersion(AppVersionInfo appVersionInfo) {
        this.appVersion = appVersionInfo;
    }

    private void setOaid(String str) {
        this.oaid = str;
    }

    private String getErrorMessage() {
        return this.errorMessage;
    }

    private int getCategoryType() {
        return this.categoryType;
    }

    private long getRequestTime() {
        return this.requestTime;
    }

    private boolean isValid() {
        return this.valid;
    }

    private String getCacheKey() {
        return this.cacheKey;
    }

    private String getCodeId() {
        return this.codeId;
    }

    private String getAdType() {
        return this.adType;
    }

    private AdReporter getReporter() {
        return this.reporter;
    }

    private int getErrorCode() {
        return this.errorCode;
    }

    private String getMediaId() {
        return this.mediaId;
    }

    private String getSlotId() {
        return this.slotId;
    }

    private void setCacheKey(String str) {
        this.cacheKey = str;
    }

    private void setAction(String str) {
        this.action = str;
    }

    private Map<String, String> getExtras() {
        Map<String, String> map;
        // The lock covers only reading the reference; the caller receives the record's own map,
        // not a copy, so later changes made through it bypass this lock.
        synchronized (this.extras) {
            map = this.extras;
        }
        return map;
    }

    /**
     * Keeps the raw value and its hash together; a null imei stores an empty hash.
     */
    private void setImei(String str) {
        this.imei = str;
        this.hashedImei = md5(str);
    }

    private void setMac(String str) {
        this.mac = str;
        this.hashedMac = md5(str);
    }

    private void setExtras(Map<String, String> map) {
        synchronized (this.extras) {
            // A null map leaves the current extras untouched; otherwise the contents are replaced,
            // not merged.
            if (map != null) {
                this.extras.clear();
                this.extras.putAll(map);
            }
        }
    }

    private String getAction() {
        return this.action;
    }

    private void setAndroidId(String str) {
        this.androidId = str;
    }

    public final void putExtra(String key, String value) {
        synchronized (this.extras) {
            // Null or empty keys are ignored; a null value is stored as is.
            if (!TextUtils.isEmpty(key)) {
                this.extras.put(key, value);
            }
        }
    }

    public final String getExtra(String key) {
        synchronized (this.extras) {
            // An empty key yields "" while a missing key yields null, so callers need to handle
            // both.
            if (TextUtils.isEmpty(key)) {
                return "";
            }
            String str = this.extras.get(key);
            return str;
        }
    }

    // Lowercase hex MD5 of the string, or "" for null input or on failure
    private static String md5(String str) {
        if (str != null) {
            try {
                MessageDigest instance = MessageDigest.getInstance("MD5");
                // getBytes uses the platform default charset, so non-ASCII input is hashed in that
                // encoding.
                instance.update(str.getBytes());
                byte[] digest = instance.digest();
                StringBuilder stringBuilder = new StringBuilder(40);
                for (byte b : digest) {
                    String toHexString;
                    int i2 = b & 255;
                    // Pads bytes below 16 to two digits: byte 0x0a gives i2 10, 10>>4 is 0, so "0"
                    // then "a" form "0a"; byte -1 masks to 255 and gives "ff". The 16 digest bytes
                    // make 32 characters.
                    if (i2 >> 4 == 0) {
                        stringBuilder.append("0");
                        toHexString = Integer.toHexString(i2);
                    } else {
                        toHexString = Integer.toHexString(i2);
                    }
                    stringBuilder.append(toHexString);
                }
                return stringBuilder.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
        return "";
    }

    /**
     * Refreshes app info, copies identifiers out of deviceInfo (imei and mac are hashed through
     * their setters), and pushes app, SDK and policy versions into the reporter.
     */
    public final void updateDeviceInfo() {
        this.appVersion = DeviceManager.getAppInfo();
        this.appPackageName = PtgAdSdk.getContext().getPackageName();
        if (this.deviceInfo != null) {
            setImei(this.deviceInfo.getImei());
            this.androidId = this.deviceInfo.getAndroid_id();
            setMac(this.deviceInfo.getMac());
            // Stores the raw toString of the GPS object, unlike the formatted fallback in
            // getLocation.
            this.location = this.deviceInfo.getGps() == null ? null : this.deviceInfo.getGps().toString();
            this.oaid = this.deviceInfo.getOaid();
        }
        AdReporter adReporter = this.reporter;
        adReporter.setAppVersionCode(DeviceManager.getAppInfo().appVersionCode);
        adReporter.setAppVersionName(DeviceManager.getAppInfo().appVersionName);
        adReporter.setSdkVersionCode(PtgAdSdk.getConfig().getSdkVersionCode());
        adReporter.setSdkVersionName(PtgAdSdk.getConfig().getSdkVersionName());
        adReporter.setPolicyVersion(PtgAdSdk.getConfig().getPolicyVersion());
        // Only for in-app click actions is the report flag read from extra "iReportM"; a missing
        // extra gives null, which parseBoolean treats as false.
        if ("inAppClick".equals(this.action)) {
            adReporter.setReportFlag(Boolean.parseBoolean(getExtra("iReportM")));
        }
    }

    /**
     * Any failure, including null or "1.5", yields 0.
     */
    private static int parseIntOrZero(String str) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return 0;
        }
    }

    public final String getConsumerPrice() {
        // A reporter value of "150" gives "150"; missing or non-integer values give "0".
        return this.reporter != null ? String.valueOf(parseIntOrZero(this.reporter.getValue("consumerPrice"))) : "0";
    }

    public final void setErrorCode(int i) {
        this.errorCode = i;
        this.reporter.setErrorCode(i);
    }

    public final void setError(AdError adError) {
        this.errorCode = adError.getErrorCode();
        this.errorMessage = adError.getMessage();
        this.reporter.setErrorCode(adError.getErrorCode());
        this.reporter.setErrorMessage(adError.getMessage());
        if (adError instanceof AdErrorImpl) {
            AdErrorImpl adErrorImpl = (AdErrorImpl) adError;
            // Joins code and message with full-width parentheses, e.g. code 40001 and message "no
            // fill" give "40001（no fill）".
            this.reporter.setConsumerError(adErrorImpl.getConsumerErrCode() + "（" + adErrorImpl.getConsumerErrMsg() + "）");
        }
    }

    /**
     * Order: the stored imei hash, then the MD5 of the device udid, then the stored hash as is,
     * which may be null or empty.
     */
    public final String getHashedUdid() {
        if (!TextUtils.isEmpty(this.hashedImei)) {
            return this.hashedImei;
        }
        if (this.deviceInfo != null && this.deviceInfo.getUdid() != null && this.deviceInfo.getUdid().length() != 0) {
            return md5(this.deviceInfo.getUdid());
        }
        return this.hashedImei;
    }

    /**
     * Same fallback order as getHashedUdid, using the device mac; the MD5 here is computed on each
     * call and not stored.
     */
    public final String getHashedMac() {
        if (!TextUtils.isEmpty(this.hashedMac)) {
            return this.hashedMac;
        }
        if (this.deviceInfo == null || TextUtils.isEmpty(this.deviceInfo.getMac())) {
            return this.hashedMac;
        }
        return md5(this.deviceInfo.getMac());
    }

    /**
     * The stored value wins; the DeviceInfo value is used only when the stored one is null or
     * empty, and null or empty comes back when both are.
     */
    public final String getAndroidId() {
        if (!TextUtils.isEmpty(this.androidId)) {
            return this.androidId;
        }
        if (this.deviceInfo == null || TextUtils.isEmpty(this.deviceInfo.getAndroid_id())) {
            return this.androidId;
        }
        return this.deviceInfo.getAndroid_id();
    }

    /**
     * Same precedence as getAndroidId, applied to the OAID.
     */
    public final String getOaid() {
        if (!TextUtils.isEmpty(this.oaid)) {
            return this.oaid;
        }
        if (this.deviceInfo == null || TextUtils.isEmpty(this.deviceInfo.getOaid())) {
            return this.oaid;
        }
        return this.deviceInfo.getOaid();
    }

    public final String getLocation() {
        if (!TextUtils.isEmpty(this.location)) {
            return this.location;
        }
        if (this.deviceInfo != null) {
            GpsLocation gpsLocation = this.deviceInfo.getGps();
            if (gpsLocation != null) {
                // Formats latitude then longitude with six decimals, e.g. 31.2 and 121.5 give
                // "31.200000x121.500000"; String.format uses the default locale, so the decimal
                // mark can vary.
                return String.format("%fx%f", new Object[]{Double.valueOf(gpsLocation.lat), Double.valueOf(gpsLocation.lng)});
            }
        }
        return this.location;
    }

    public final String getAppPackageName() {
        if (!TextUtils.isEmpty(this.appPackageName)) {
            return this.appPackageName;
        }
        // Falls back to the package name in appVersion, which updateDeviceInfo fills from
        // DeviceManager.
        if (this.appVersion == null || TextUtils.isEmpty(this.appVersion.packageName)) {
            return this.appPackageName;
        }
        return this.appVersion.packageName;
    }
}
