/*
 * Converts between design units, dp and pixels, preferring a density string stored on
 * ErrorReporter over the device's metrics, and checks for landscape orientation.
 */
package app.util;

import android.content.Context;

import report.ErrorReporter;

public abstract class DisplayUtil {
    public static int scaleDesignToPx(int i) {
        String str = ErrorReporter.screenDensity;
        // Divides by the stored density and adds 0.5 before truncating; 300 at density "3.0" gives
        // 100. With no stored density, the input is returned unchanged.
        return (str == null || str.length() <= 0) ? i : (int) ((i / Float.parseFloat(ErrorReporter.screenDensity)) + 0.5f);
    }

    public static boolean isLandscape(Context context) {
        boolean landscape = false;
        if (context != null) {
            try {
                // 2 is Configuration.ORIENTATION_LANDSCAPE; any error leaves the result false.
                if (context.getResources().getConfiguration().orientation == 2) {
                    landscape = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return landscape;
    }

    public static int dpToPx(Context context, float f) {
        return (int) ((context.getResources().getDisplayMetrics().density * f) + 0.5f);
    }

    public static int dpToPxScaled(Context context, float f) {
        String str = ErrorReporter.screenDensity;
        if (str != null && str.length() > 0) {
            // The stored density takes precedence over the context: 10 dp at "2.75" gives 28 px.
            // With neither available, the result is 0.
            return (int) ((Float.parseFloat(ErrorReporter.screenDensity) * f) + 0.5f);
        }
        if (context != null) {
            return (int) ((context.getResources().getDisplayMetrics().density * f) + 0.5f);
        }
        return 0;
    }
}
