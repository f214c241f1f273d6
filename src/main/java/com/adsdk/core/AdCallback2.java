/*
 * Reports an outcome either as plain success or as an error code with its exception.
 */
package com.adsdk.core;

public interface AdCallback2 {
    void onSuccess();

    void onError(int code, Exception exception);
}
