/*
 * Shared ad constants: a mutable static ad type that defaults to "banner", plus source-retained
 * annotations grouping orientation and mode integers.
 */
package com.adsdk.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class AdConstants {
    public static String adType = "banner";

    // Orientation constants
    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation {
        int ORIENTATION_PORTRAIT = 0;
        int ORIENTATION_LANDSCAPE = 1;
    }

    // Mode constants
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
        /**
         * PolicyManager.fetchAd treats both mode values as a request for the consumer's full item
         * list.
         */
        int MODE_DEFAULT = 0;
        int MODE_ALTERNATE = 1;
    }
}
