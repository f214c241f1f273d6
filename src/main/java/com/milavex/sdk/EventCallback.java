/*
 * Receives one ad-load result and numbered events with arbitrary payloads.
 */
package com.milavex.sdk;

public interface EventCallback {

    void onResult(AdLoader.AdResult result);

    void onEvent(int type, Object data);
}
