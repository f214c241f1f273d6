/*
 * Base drawable around one shared Paint, set up as an anti-aliased fill in opaque gray. The color,
 * alpha and color filter are changed through the setters on that Paint, and the drawable always
 * reports itself as translucent.
 */
package ui.spinner;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class BaseSpinnerDrawable extends Drawable {
    public Paint paint = new Paint();

    public BaseSpinnerDrawable() {
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xFFAAAAAA);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // SpinnerDrawable resets the alpha for each spoke while drawing, so a value set here is
        // overwritten on the next draw.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
