package com.adsdk.core;

/**
 * Callback receiving a request result
 */
public interface RequestCallback {
    /**
     * Receives one RequestData per completed request.
     */
    void onResult(RequestData result);
}
