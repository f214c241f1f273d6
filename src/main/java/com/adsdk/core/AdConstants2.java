/*
 * Holds shared constants for the ad module: integer codes for video events, view modes and on/off
 * switches, string keys for SharedPreferences and listener and logging settings, numeric defaults,
 * and a list of URL scheme prefixes. The integer codes are fields of source-retained annotation
 * types, so callers read them as plain int constants. The static initializer fills the scheme list
 * once, when the class loads. isDeepLink then checks a URL against that list by substring search.
 */
package com.adsdk.core;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Ad business constants
 */
public final class AdConstants2 {

    /** Video event types */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoEvent {
        /** Start */
        int START = 1;
        /** Pause */
        int PAUSE = 2;
        /** End */
        int END = 3;
        /** Error */
        int ERROR = 4;
        /** Skip */
        int SKIP = 5;
        /** Render success */
        int SHOW = 11;
        /** Click */
        int CLICK = 12;
        /** Close */
        int CLOSE = 13;
    }

    /** View mode types */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewMode {
        /** Primary view */
        int MODE_PRIMARY = 1;
        /** Secondary view */
        int MODE_SECONDARY = 2;
    }

    /** Switch values */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SwitchValue {
        /** Disabled */
        int DISABLED = 0;
        /** Enabled */
        int ENABLED = 1;
    }

    public static final String FO_COMPAT = "fo.compat";

    // SharedPreferences keys
    public static final String SP_LISTENER_SECOND_FULL_URL = "sp_listener_second_full_url";

    // RTB Listener configuration keys
    public static final String LISTENER_DP_URL = "listener_dp_url";
    public static final String LISTENER_CLICK_URL = "listener_click_url";
    public static final String LISTENER_IMP_URL = "listener_imp_url";
    public static final String LISTENER_BID_URL = "listener_bid_url";
    public static final String DEVICE_OAID = "device_oaid";
    public static final String LISTENER_SECOND_MONITOR = "listener_second_monitor";
    public static final String RTB_LOG_URL = "rtb_log_url";

    // RTB logging configuration keys
    public static final String RTB_LOG_INTERVAL = "rtb_log_interval";
    public static final String RTB_ACTION = "rtb_action";
    public static final String RTB_APP_STATE = "rtb_app_state";
    public static final String RTB_REQ_MODE = "rtb_req_mode";
    /**
     * Same value as DEFAULT_INTERVAL below; the two are separate constants, so changing one leaves
     * the other as it is.
     */
    public static final long DEFAULT_LOG_INTERVAL = 10L;
    public static final String SP_RTB_DATA_KEY = "sp_rtb_data_key";

    public static final long DEFAULT_TIMEOUT = 300L;

    public static final long DEFAULT_INTERVAL = 10L;

    // Deep link URL schemes whitelist
    private static final List<String> DEEP_LINK_SCHEMES = new ArrayList<>();

    static {
        // Order affects only which entry is tested first: the first hit returns true, so
        // reordering never changes the result.
        DEEP_LINK_SCHEMES.add("alipays://");
        DEEP_LINK_SCHEMES.add("baiduboxapp://");
        DEEP_LINK_SCHEMES.add("ctrip://");
        DEEP_LINK_SCHEMES.add("dianping://");
        DEEP_LINK_SCHEMES.add("eleme://");
        DEEP_LINK_SCHEMES.add("farfetchcn://");
        // String.contains is case-sensitive, so each capitalisation a URL may use needs its own
        // entry, as with this pair and the OneTravel pair.
        DEEP_LINK_SCHEMES.add("farfetchCN://");
        // These two entries make any ordinary web URL count as a match as well.
        DEEP_LINK_SCHEMES.add("http://");
        DEEP_LINK_SCHEMES.add("https://");
        DEEP_LINK_SCHEMES.add("imeituan://");
        DEEP_LINK_SCHEMES.add("iqiyi://");
        DEEP_LINK_SCHEMES.add("market://");
        DEEP_LINK_SCHEMES.add("missfresh://");
        DEEP_LINK_SCHEMES.add("mryx://");
        DEEP_LINK_SCHEMES.add("onetravel://");
        DEEP_LINK_SCHEMES.add("OneTravel://");
        DEEP_LINK_SCHEMES.add("openanjuke://");
        DEEP_LINK_SCHEMES.add("openapp.jdmobile://");
        DEEP_LINK_SCHEMES.add("oppomarket://");
        DEEP_LINK_SCHEMES.add("pddopen://");
        DEEP_LINK_SCHEMES.add("pinduoduo://");
        DEEP_LINK_SCHEMES.add("qmkege://");
        DEEP_LINK_SCHEMES.add("taobaolite://");
        DEEP_LINK_SCHEMES.add("tbopen://");
        DEEP_LINK_SCHEMES.add("uclink://");
        DEEP_LINK_SCHEMES.add("vipshop://");
        DEEP_LINK_SCHEMES.add("weixin://");
        DEEP_LINK_SCHEMES.add("xhsdiscover://");
        DEEP_LINK_SCHEMES.add("yanxuan://");
        DEEP_LINK_SCHEMES.add("yymobile://");
    }

    /**
     * Check whether the URL contains one of the whitelisted schemes
     *
     * @param url URL to check
     * @return true if the URL contains a whitelisted scheme, false otherwise or if empty
     */
    private static boolean isDeepLink(String url) {
        // Null and "" both return false before the list is read.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (String scheme : DEEP_LINK_SCHEMES) {
            if (url.contains(scheme)) {
                return true;
            }
        }
        // Reached only when no entry occurs in the URL.
        return false;
    }
}
