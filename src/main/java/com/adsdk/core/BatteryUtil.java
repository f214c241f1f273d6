/*
 * Reads two battery values through the system BatteryManager service: the current charge capacity,
 * and whether the device is charging. Both methods swallow any exception, including a null
 * service, and return a neutral value instead.
 */
package com.adsdk.core;

import android.content.Context;
import android.os.BatteryManager;

public final class BatteryUtil
{
    public static int getBatteryCapacity(Context context)
    {
        try
        {
            BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }
        catch (Exception exception)
        {
            // Zero is also the failure value, so a caller cannot tell an unreadable battery from
            // an empty one.
            return 0;
        }
    }

    public static boolean isCharging3(Context context)
    {
        BatteryManager batteryManager;
        try
        {
            batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            return batteryManager.isCharging();
        }
        catch (Exception exception)
        {
            return false;
        }
    }
}
