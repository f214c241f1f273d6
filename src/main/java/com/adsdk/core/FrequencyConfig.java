/*
 * Holds a frequency cap read from JSON: a count allowed per period, the period's unit code and the
 * number of units per period.
 */
package com.adsdk.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class FrequencyConfig {

    /**
     * Unit codes compared against periodUnit: 1 means hours and 3 means days.
     */
    public static int PERIOD_UNIT_HOUR = 1;
    public static int PERIOD_UNIT_DAY = 3;

    private int freqCount = 0;
    private int periodUnit = 0;
    private int periodCount = 0;

    private int getPeriodCount() {
        return this.periodCount;
    }

    private void setPeriodCount(int periodCount) {
        this.periodCount = periodCount;
    }

    private void setPeriodUnit(int periodUnit) {
        this.periodUnit = periodUnit;
    }

    private int getPeriodUnit() {
        return this.periodUnit;
    }

    private int getFreqCount() {
        return this.freqCount;
    }

    private void setFreqCount(int freqCount) {
        this.freqCount = freqCount;
    }

    public final boolean fromJson(JSONObject jObj) {
        boolean ok = false;
        try {
            // getInt throws when a key is missing or not convertible to int. Fields are assigned
            // in order, so a failure on a later key leaves the earlier fields already overwritten.
            this.freqCount = jObj.getInt("freqCount");
            this.periodUnit = jObj.getInt("periodUnit");
            this.periodCount = jObj.getInt("periodCount");
            ok = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns true only when all three keys were read.
        return ok;
    }
}
