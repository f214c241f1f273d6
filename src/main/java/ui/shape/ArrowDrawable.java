/*
 * Draws a downward arrow that fills its bounds, using the inherited paint: a vertical stem from
 * the top edge runs into a V-shaped head whose tip sits at the bottom centre. The outline Path is
 * cached in the fields and reused across draws.
 */
package ui.shape;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import drawable.BasePaintDrawable;

public class ArrowDrawable extends BasePaintDrawable {
    /**
     * Both start at 0, so a first draw with empty bounds skips the build and draws the empty Path.
     */
    public int lastHeight = 0;
    public int lastWidth = 0;
    public final Path path = new Path();

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // The outline is rebuilt only when the bounds change.
        if (this.lastWidth != width || this.lastHeight != height) {
            // The stem thickness is 30/225 of the width in integer math: a width of 225 gives 30,
            // and a width of 100 gives 13.
            int thickness = (width * 30) / 225;
            this.path.reset();
            float stroke = thickness;
            // 0.70710677f is cos(45°), used for the diagonal edges of the head.
            float diagonalOffset = 0.70710677f * stroke;
            // This is the vertical gap between the outer and inner edges of a 45° diagonal: a
            // stroke of 30 gives an offset of about 21.2 and a gap of about 42.4.
            float diagonalLength = stroke / 0.70710677f;
            this.path.moveTo(width / 2.0f, height);
            this.path.lineTo(0.0f, height / 2.0f);
            this.path.lineTo(diagonalOffset, (height / 2.0f) - diagonalOffset);
            float halfStroke = stroke / 2.0f;
            float stemLeft = (width / 2.0f) - halfStroke;
            // For square bounds, this is where the inner diagonal meets the stem: at 225×225 it is
            // 225 − 42.4 − 15 ≈ 167.6.
            float stemBottom = (height - diagonalLength) - halfStroke;
            this.path.lineTo(stemLeft, stemBottom);
            this.path.lineTo(stemLeft, 0.0f);
            this.path.lineTo((width / 2.0f) + halfStroke, 0.0f);
            this.path.lineTo((width / 2.0f) + halfStroke, stemBottom);
            this.path.lineTo(width - diagonalOffset, (height / 2.0f) - diagonalOffset);
            this.path.lineTo(width, height / 2.0f);
            this.path.close();
            this.lastWidth = width;
            this.lastHeight = height;
        }
        canvas.drawPath(this.path, this.paint);
    }
}
