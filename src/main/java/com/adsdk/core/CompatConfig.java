/*
 * Holds a platform tag constant and one static callback slot; setCallback replaces whatever
 * callback was stored before, and the other private helpers have empty bodies.
 */
package com.adsdk.core;

public final class CompatConfig {

    public static final String compatPlatform = "pl_compat";

    private static Callback callback;

    private static void checkCompat() {

    }

    private static void initCompat() {
    }

    private static void logCompat() {
    }

    private static void clearCompat() {
    }

    private static void releaseCompat() {

    }

    private static void setCallback(Callback cb) {
        CompatConfig.callback = cb;
    }

    public interface Callback {
        void onComplete();
    }
}
