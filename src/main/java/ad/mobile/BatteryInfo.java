/*
 * Static helpers that query the system battery service.
 */
package ad.mobile;

import android.content.Context;
import android.os.BatteryManager;

public final class BatteryInfo {
    public static int getBatteryCapacity(Context context) {
        try {
            BatteryManager bm = (BatteryManager) context.getSystemService("batterymanager");
            return bm.getIntProperty(4);
        } catch (Exception e) {

            // A null service or any exception from the query lands here, so a failed lookup reads
            // the same as a capacity of 0.
            return 0;
        }
    }

    public static boolean isCharging2(Context context) {
        try {
            BatteryManager batteryManager = (BatteryManager) context.getSystemService("batterymanager");
            return batteryManager.isCharging();
        } catch (Exception e) {
            return false;
        }
    }
}
