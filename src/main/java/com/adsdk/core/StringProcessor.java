/*
 * Declares a single-method hook that turns a string key into a string result.
 */
package com.adsdk.core;

public interface StringProcessor {
    String process(String key);
}
