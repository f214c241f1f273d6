/*
 * Holds the shared constants of the ad layer and two pieces of shared logic. The constants are
 * result, error, type, event, media and report codes, enums that map layout, size and ad-type
 * codes to flags and ratios, and a table of provider class names. computeCountdownMillis merges a
 * slot's countdown with an ad config's countdown, falls back to five seconds and clamps the result
 * to 3 to 15 seconds. A static concurrent map records a time for each string key; the record,
 * check and remove methods share it, and each one ignores null or empty keys.
 */
package ad.mobile;

import android.text.TextUtils;

import cj.mobile.adsdk.lib.model.AdSlot;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Global ad configuration constants and utilities.
 */
public final class AdConfig {

    /**
     * With SOURCE retention the annotation is kept out of class files, but its int fields are
     * still compile-time constants, which isTypeEight and isTypeFive compare against.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultCode {
        int CODE_5 = 5;

        int CODE_6 = 6;
        int CODE_7 = 7;
        int CODE_8 = 8;
        int CODE_100 = 100;
        int CODE_101 = 101;
    }

    public static final String ENCRYPTED_STRING_A = "90E3E72B49807255FD1B01716CB6BB9C3680F706561F9D3D2ED991B4A54916D6";

    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {
        int ERROR_UNKNOWN = -1;
        int ERROR_3000 = 3000;
        int ERROR_30004 = 30004;
        int ERROR_33018 = 33018;
        int ERROR_33017 = 33017;
        int ERROR_20001 = 20001;
        int ERROR_20002 = 20002;
        int ERROR_40025 = 40025;
        int ERROR_40003 = 40003;
        int ERROR_5011 = 5011;
        int ERROR_5022 = 5022;
        int ERROR_5004 = 5004;
        int ERROR_100001 = 100001;
    }

    /**
     * TYPE_ONE and TYPE_REWARD_VIDEO are both 1, and TYPE_TWO and TYPE_INTERSTITIAL are both 2, so
     * an int of 1 or 2 alone cannot tell these names apart.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_REWARD_VIDEO = 1;
    public static final int TYPE_BANNER = 4;
    public static final int TYPE_FEED = 3;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_INTERSTITIAL = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface BooleanFlag {
        int FLAG_ONE = 1;

        int FLAG_ZERO = 0;
    }

    /**
     * Interstitial ad type.
     */
    public enum InterstitialType {
        /**
         * The only constant, so code "201" is the one interstitial code defined here.
         */
        STANDARD("201");

        public final String code;
        private final boolean enabled;
        private final boolean strictEnabled;

        /**
         * Both flags are fixed to true for every instance; nothing passed in can change them.
         */
        InterstitialType(String code) {
            this.code = code;
            this.enabled = true;
            this.strictEnabled = true;
        }

        private String getCode() {
            return code;
        }

    }

    /** Delay normalization: min 3s, max 15s */
    private static final long MIN_DELAY_SECONDS = 3L;
    private static final long MAX_DELAY_SECONDS = 15L;

    /** Countdown used when the ad config has none */
    public static final long DEFAULT_COUNTDOWN_SECONDS = 5L;

    public static final String ENCRYPTED_STRING_D = "CF16D7C409442D5043CAAB5E482AF347";

    public static final String ENCRYPTED_STRING_E = "917D546F1EEFC5756AE36A48E447EC12";

    public static final String ENCRYPTED_STRING_B = "F686689BB8B16AAB6A337783476ECBDDD326C663F20377C151A85D7F730F2AEF466462EF39A2025C5C7EB52C0D30C49AD006FD8B8EA808C030B51EF24A61F2C470CBC8A0EC7FC89E51F33B1E9CAE4AB429D4B33E2DA6132846840A3C983BA3E1";

    public static final String ENCRYPTED_STRING_C = "D380B4E678C59CE14E8147F8750731CD30470B1E1FE7878DE8D29CF374BFF540";

    /**
     * A ConcurrentHashMap, so threads may record, check and remove keys at the same time without
     * an outside lock; it rejects null keys, which is why each keyed method returns early on an
     * empty key.
     */
    private static final ConcurrentHashMap<String, Long> loadedTimestamps =
            new ConcurrentHashMap<>();

    @Retention(RetentionPolicy.SOURCE)
    public @interface AdInteractionType {
        int EVENT_0 = 0;

        int EVENT_1 = 1;

        int EVENT_2 = 2;

        int EVENT_3 = 3;

        int EVENT_4 = 4;

        int EVENT_5 = 5;

        int EVENT_6 = 6;
        int EVENT_7 = 7;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AdMediaType {
        /**
         * Image
         */
        int IMAGE = 1;

        /**
         * Video
         */
        int VIDEO = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AdReportType {
        /**
         * Report type 0
         */
        String TYPE_0 = "0";

        /**
         * Report type 1
         */
        String TYPE_1 = "1";

        /**
         * Report type 2
         */
        String TYPE_2 = "2";

        /**
         * Report type 3
         */
        String TYPE_3 = "3";

        /**
         * Other report type
         */
        String OTHER = "4";
    }

    /**
     * Report key
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportKey {
        /**
         * iReportM
         */
        String REPORT_KEY = "iReportM";
    }

    /**
     * Codes 301 to 303 use ratio 0.55 and are strict; codes 304 to 306 use ratio 0.66 and are not
     * strict; every layout is enabled.
     */
    public enum NativeLayout {
        TOP_TEXT("301", 0.55f, true),
        TOP_IMAGE("302", 0.55f, true),
        TEXT_FLOAT("303", 0.55f, true),
        LEFT_IMAGE("304", 0.66f, false),
        LEFT_TEXT("305", 0.66f, false),
        THREE_IMAGES("306", 0.66f, false);

        public final String code;
        public final float ratio;
        private final boolean enabled;
        private final boolean strict;

        NativeLayout(String code, float ratio, boolean strict) {
            this.code = code;
            this.ratio = ratio;
            this.enabled = true;
            this.strict = strict;
        }

        private String getCode() {
            return code;
        }

        /**
         * Resolves the enabled flag for a given code.
         *
         * @param code          the native layout code
         * @param useStrictMode whether to use the strict flag
         * @return false if no match
         */
        public static boolean resolveFlag(String code, boolean useStrictMode) {
            // This is a linear scan in declaration order. Calling equals on the constant's own
            // non-null code means a null argument simply fails to match and returns false. For
            // example, resolveFlag("302", true) gives true, resolveFlag("304", true) gives false,
            // resolveFlag("304", false) gives true, and an unknown "399" gives false.
            for (NativeLayout layout : NativeLayout.values()) {
                if (layout.code.equals(code)) {
                    return useStrictMode ? layout.strict : layout.enabled;
                }
            }
            return false;
        }

        private float getRatio() {
            return ratio;
        }
    }

    /**
     * The only draw constant, code "401"; like the other single-value enums, both of its flags are
     * fixed to true.
     */
    public enum DrawAdType {
        STANDARD("401");

        public final String code;
        private final boolean enabled;
        private final boolean strictEnabled;

        DrawAdType(String code) {
            this.code = code;
            this.enabled = true;
            this.strictEnabled = true;
        }

        private String getCode() {
            return code;
        }

    }

    /**
     * Codes run from 501 to 507. Each size is built with strict set to false and enabled set to
     * true, so strict lookups never succeed for any banner code.
     */
    public enum BannerSize {
        T_300x150("501", 0.5f),
        T_300x200("502", 0.66f),
        T_300x250("503", 0.83f),
        T_300x130("504", 0.66f),
        T_300x75("505", 0.66f),
        T_320x50("506", 0.57f),
        T_345x194("507", 0.56f);

        public final String code;
        public final float ratio;
        private final boolean enabled;
        private final boolean strict;

        BannerSize(String code, float ratio) {
            this.code = code;
            this.ratio = ratio;
            this.enabled = true;
            this.strict = false;
        }

        private String getCode() {
            return code;
        }

        /**
         * Resolves the enabled flag for a given code.
         *
         * @param code          the banner size code
         * @param useStrictMode whether to use the strict flag
         * @return false if no match
         */
        public static boolean resolveFlag(String code, boolean useStrictMode) {
            // The lookup works the same way as in NativeLayout. Because strict is false for every
            // size, resolveFlag(code, true) always returns false, while resolveFlag("503", false)
            // returns true and an unknown code returns false.
            for (BannerSize size : BannerSize.values()) {
                if (size.code.equals(code)) {
                    return useStrictMode ? size.strict : size.enabled;
                }
            }
            return false;
        }

        private float getRatio() {
            return ratio;
        }
    }

    /**
     * Each entry pairs a provider class name, an ad proxy class name and a short key. All three
     * are plain strings, and nothing in this enum loads or checks those classes.
     */
    public enum AdProvider {
        API("cj.mobile.fw.provider.PtgApiProvider", "cj.mobile.fw.PtgAdProxy", "ptgapi"),
        QM("cj.mobile.qm.provider.QmProvider", "com.fancy.advlib.api.AiClkAdManager", "qm"),
        UBIX_NON_AGG("cj.mobile.ubix.provider.UbixProvider",
                "com.ubix.ssp.open.UBiXInitManger", "ubix_non_agg"),
        YK("cj.mobile.yk.provider.YkProvider", "com.insightvision.openadsdk.api.FanTiAdSdk", "youku");

        public final String providerClass;
        public final String adProxyClass;
        private final String shortKey;

        AdProvider(String providerClass, String adProxyClass, String shortKey) {
            this.providerClass = providerClass;
            this.adProxyClass = adProxyClass;
            this.shortKey = shortKey;
        }

        private String getAdProxyClass() {
            return adProxyClass;
        }

        /**
         * Returns an array of all provider class names.
         */
        private static String[] providerClassNames() {
            // The result follows declaration order, so index i here matches index i in shortKeys.
            AdProvider[] values = values();
            String[] names = new String[values.length];
            for (int i = 0; i < values.length; i++) {
                names[i] = values[i].providerClass;
            }
            return names;
        }

        /**
         * Returns the short key.
         */
        private String getShortKey() {
            return shortKey;
        }

        /**
         * Returns the provider class name for this enum value.
         */
        private String getProviderClass() {
            return providerClass;
        }

        /**
         * Returns the provider class for the given short key.
         * Returns empty string if no match.
         */
        private static String providerClassByKey(String key) {
            // A null or unknown key matches nothing and yields the empty string, not null, so
            // callers must test for emptiness. For example, "qm" returns the QmProvider class
            // name.
            AdProvider[] values = values();
            for (int i = 0; i < values.length; i++) {
                if (values[i].shortKey.equals(key)) {
                    return values[i].providerClass;
                }
            }
            return "";
        }

        /**
         * Returns an array of all provider short keys.
         */
        private static String[] shortKeys() {
            // The keys come back in declaration order, parallel to providerClassNames.
            AdProvider[] values = values();
            String[] keys = new String[values.length];
            for (int i = 0; i < values.length; i++) {
                keys[i] = values[i].shortKey;
            }
            return keys;
        }
    }

    /**
     * Report types (String constants)
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DrawReportType {
        /**
         * DrawReportType 0
         */
        String TYPE_0 = "0";

        /**
         * DrawReportType 1
         */
        String TYPE_1 = "1";

        /**
         * DrawReportType 2
         */
        String TYPE_2 = "2";
    }

    /**
     * The only reward video constant, code "101", with both flags fixed to true.
     */
    public enum RewardVideoType {
        STANDARD("101");

        public final String code;
        private final boolean enabled;
        private final boolean strictEnabled;

        RewardVideoType(String code) {
            this.code = code;
            this.enabled = true;
            this.strictEnabled = true;
        }

        private String getCode() {
            return code;
        }

    }

    /**
     * Holder for mutable static values.
     */
    public static final class ConfigHolder {
        /**
         * These are plain public static fields that any class can change. counter starts at the
         * int default of 0, and typeOne and typeTwo start at the same values as TYPE_ONE and
         * TYPE_TWO.
         */
        public static int counter;
        public static int typeOne = 1;
        public static int typeTwo = 2;
    }

    /**
     * Returns the countdown in milliseconds, taken from the slot or else the ad config,
     * clamped to the range of 3 to 15 seconds.
     */
    public static long computeCountdownMillis(AdInfo adInfo, AdSlot adSlot) {
        // The slot's own countdown wins whenever it is positive.
        long countdownSeconds;
        if (adSlot != null) {
            countdownSeconds = adSlot.getCountdownTime();
        } else {
            // With no slot, 0 marks the value as unset so that the config fallback below applies.
            countdownSeconds = 0L;
        }
        long configSeconds;
        // A missing adInfo yields 0 and thus the default; an adInfo without shakeConfig goes
        // straight to the five-second default.
        if (adInfo != null) {
            CommonConfig config = adInfo.shakeConfig;
            if (config != null) {
                configSeconds = config.countdown;
            } else {
                configSeconds = DEFAULT_COUNTDOWN_SECONDS;
            }
        } else {
            configSeconds = 0L;
        }
        // Only a non-positive slot value falls back. A positive config value is used next, and
        // otherwise five seconds, so a negative config countdown also ends at 5.
        if (countdownSeconds <= 0L) {
            if (configSeconds > 0L) {
                countdownSeconds = configSeconds;
            } else {
                countdownSeconds = DEFAULT_COUNTDOWN_SECONDS;
            }
        }
        // Values above 3 are capped at 15 and anything else becomes 3 before converting to
        // milliseconds. For example, slot 0 and config 20 give 15000, slot 2 gives 3000, and a
        // null slot with a null adInfo gives 5000.
        return (countdownSeconds > MIN_DELAY_SECONDS
                ? Math.min(countdownSeconds, MAX_DELAY_SECONDS) : MIN_DELAY_SECONDS) * 1000L;
    }

    /**
     * True only for result code 8.
     */
    public static boolean isTypeEight(int actualResultCode) {
        return actualResultCode == ResultCode.CODE_8;
    }

    /**
     * True only for result code 5.
     */
    public static boolean isTypeFive(int code) {
        return code == ResultCode.CODE_5;
    }

    /**
     * A null or empty key is a no-op rather than a NullPointerException from the map; removing a
     * key that is absent changes nothing.
     */
    public static void removeTimestamp(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        loadedTimestamps.remove(key);
    }

    /**
     * A repeated key overwrites its earlier entry with the current wall-clock milliseconds.
     */
    public static void recordTimestamp(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        loadedTimestamps.put(key, System.currentTimeMillis());
    }

    /**
     * Returns whether a timestamp was recorded for the key.
     */
    public static boolean hasTimestamp(String key) {
        // Only the presence of the key is checked, not the age of its timestamp; a null or empty
        // key reports false.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return loadedTimestamps.containsKey(key);
    }

    /**
     * True while at least one recorded key has not been removed.
     */
    public static boolean hasAnyTimestamp() {
        return !loadedTimestamps.isEmpty();
    }

}
