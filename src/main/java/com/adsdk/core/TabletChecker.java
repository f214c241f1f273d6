package com.adsdk.core;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.torvalia.adsdk.lib.utils.dev.ScreenUtils;

/**
 * Utility class for checking if the device is a tablet
 */
public final class TabletChecker {

    /**
     * Check if device is a tablet (large screen layout or diagonal screen size >= 7 inches)
     */
    private static boolean isTablet(Context context) {
        // A null context is reported as not a tablet.
        if (context == null) return false;

        // Check screen layout size first
        if (hasLargeScreenLayout(context)) return true;

        // Check diagonal screen size
        return isLargeDiagonal(context);
    }

    /**
     * Computes the diagonal in inches from pixel size and DPI, e.g. 1200x1920 at 240 dpi gives 5x8
     * in, about 9.4 in, which counts as a tablet.
     */
    private static boolean isLargeDiagonal(Context context) {
        int realWidthPixels = ScreenUtils.getScreenRealWidth(context);
        int realHeightPixels = ScreenUtils.getScreenRealHeight(context);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        int widthPixels;
        int heightPixels;

        // Fall back to the display metrics when the real size is unavailable
        if (realWidthPixels > 0 && realHeightPixels != 0) {
            widthPixels = realWidthPixels;
            heightPixels = realHeightPixels;
        } else {
            widthPixels = dm.widthPixels;
            heightPixels = dm.heightPixels;
        }

        // The division is done as float because xdpi is float, so integer truncation cannot occur.
        double x = Math.pow(widthPixels / dm.xdpi, 2);
        double y = Math.pow(heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        return screenInches >= 7.0;
    }

    // Check if screen layout size is large or xlarge
    private static boolean hasLargeScreenLayout(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        // Masking keeps only the size bits, so the comparison covers both large and xlarge.
        screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
