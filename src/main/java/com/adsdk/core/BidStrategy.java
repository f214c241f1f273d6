/*
 * Holds two integer screen settings that can be filled from a JSON object. Outside code reaches
 * them only through the public fields, because the parser and every accessor are private.
 */
package com.adsdk.core;

import org.json.JSONObject;

public final class BidStrategy {

    public int screenMode;
    public int screenType;

    public BidStrategy() {
    }

    private int getScreenMode() {
        return screenMode;
    }

    /**
     * A null object yields a strategy with both fields at 0, and optInt also gives 0 for a missing
     * key; for example {"screenType":3} gives screenType 3 and screenMode 0.
     */
    private static BidStrategy fromJson(JSONObject json) {
        BidStrategy strategy = new BidStrategy();
        if (json != null) {
            strategy.screenType = json.optInt("screenType");
            strategy.screenMode = json.optInt("screenMode");
        }
        return strategy;
    }

    private int getScreenType() {
        return screenType;
    }

    private void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }

    private void setScreenType(int screenType) {
        this.screenType = screenType;
    }
}
