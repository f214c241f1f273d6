/*
 * Non-instantiable holder that exposes one static, shared ExecutorHelper created at class load.
 */
package com.adsdk.core;

public final class AdSdkHolder {
    public static final ExecutorHelper sharedInstance = new ExecutorHelper();

    private AdSdkHolder() {
    }
}
