package com.adsdk.core;

import java.util.Calendar;

/**
 * Gate that passes an item only during its targeted hours of the day, using the device's local
 * clock.
 */
public final class HourOfDayRule implements Gate {

    private long lastCheckTime;

    @Override
    public final boolean start() {
        return true;
    }

    @Override
    public final boolean shouldRun(DispatchPolicyItem item) {
        // A null or empty hour list means no hour targeting, so the item always passes.
        if(item.targetingHour == null || item.targetingHour.size() == 0) return true;

        long hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The hour (0–23) is boxed as a Long because contains uses equals. At 14:30 this checks
        // contains(14L).
        return item.targetingHour.contains(Long.valueOf(hour));
    }
}
