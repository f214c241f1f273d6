/*
 * Callback interface whose single no-argument method signals that something is ready.
 */
package com.adsdk.core;

public interface AdReadyCallback {
    void onReady();
}
