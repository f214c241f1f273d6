/*
 * Both methods have empty bodies, so calling them has no effect.
 */
package com.adsdk.core;

public class NoOpHelper {
    private static void init() {
    }

    public void apply() {

    }
}
