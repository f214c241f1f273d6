/*
 * Builds a translucent pill-shaped background with a thin light border, converting the radius and
 * stroke from dp to pixels with the device's display metrics.
 */
package com.adsdk.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

public final class RoundedBackgroundFactory implements BackgroundProvider {
    @Override
    public Drawable createBackground(Context context) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                100.0f, context.getResources().getDisplayMetrics()));
        // ARGB with alpha 0x70 out of 0xFF, so about 44% opaque.
        gradientDrawable.setColor(0x70424242);
        int d= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2.0f, context.getResources().getDisplayMetrics());
        // The stroke shares that alpha, so the white border is also translucent.
        gradientDrawable.setStroke(d, 0x70FFFFFF);
        return gradientDrawable;
    }
}
