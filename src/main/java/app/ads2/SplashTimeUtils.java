/*
 * Reads an ad's splash display time as an int, returning -1 when the ad is null or the value does
 * not parse as an integer.
 */
package app.ads2;

import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.common.UnifyAdInfo;

public abstract class SplashTimeUtils {
    public static int parseShowTime(INativeAd adInfo) {
        if (adInfo != null) {
            // The cast sits outside the try, so an ad of another class throws instead of returning
            // -1; a null string fails parseInt and yields -1.
            String tempTime = ((UnifyAdInfo) adInfo).getSplashShowTime();
            try {
                return Integer.parseInt(tempTime);
            } catch (Exception e) {
                return -1;
            }
        } else {
            return -1;
        }
    }
}
