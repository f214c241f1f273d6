/*
 * Sizes a FrameLayout so that one side is derived from the other by a ratio, with optional caps on
 * width and height, and notifies a registered SizeCallback when the computed size changes. Every
 * constructor reaches initDefaults, so a new instance derives its height from its width at 0.55.
 * onMeasure rewrites the parent's measure specs, passes them to FrameLayout and then compares the
 * result with the previous pass. The setters only store values and request no layout, so a change
 * takes effect the next time the view is measured.
 */
package com.torvalia.ptgapi.component.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdvertRatioLayout extends FrameLayout
{
    private static final String TAG = "MaxLayoutTag";

    public static final int STANDARD_NONE = 0;
    public static final int STANDARD_WIDTH = 1;
    public static final int STANDARD_HEIGHT = 2;
    /**
     * Sentinel for the caps: the limit methods treat any maxWidth or maxHeight at or below -1 as
     * unbounded.
     */
    public static final float NO_LIMIT = -1.0F;

    private float maxWidth = NO_LIMIT;
    private float maxHeight = NO_LIMIT;
    private int ratioStandard = STANDARD_NONE;
    /**
     * Multiplier applied to the driving side: with STANDARD_WIDTH, height = width * ratio; with
     * STANDARD_HEIGHT, width = height * ratio.
     */
    private float ratio;

    /**
     * Sizes from the previous ratio-driven measure pass; both start at 0, so the first pass with a
     * nonzero size notifies the callback.
     */
    private int lastHeight;
    private int lastWidth;
    private SizeCallback sizeCallback;

    public AdvertRatioLayout(Context context)
    {
        this(context, null, 0);
        initDefaults();
    }

    public AdvertRatioLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
        initDefaults();
    }

    public AdvertRatioLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initDefaults();
    }

    /**
     * With these defaults a parent spec 400 px wide gives a layout 220 px tall.
     */
    private void initDefaults()
    {
        ratioStandard = STANDARD_WIDTH;
        ratio = 0.55F;
    }

    /**
     * When this is false (ratio zero or negative, or STANDARD_NONE), onMeasure passes the parent's
     * specs through untouched, keeps the last size and never calls the callback.
     */
    private boolean isRatioEnabled()
    {
        return (ratio > 0) && (ratioStandard == STANDARD_WIDTH || ratioStandard == STANDARD_HEIGHT);
    }

    private void resetMaxHeight()
    {
        maxHeight = NO_LIMIT;
    }

    private void resetMaxWidth()
    {
        maxWidth = NO_LIMIT;
    }

    /**
     * The cap is truncated to int, so with maxHeight 300.7 a requested 500 becomes 300, while
     * smaller heights pass through unchanged.
     */
    private int limitToMaxHeight(int height)
    {
        if (maxHeight <= NO_LIMIT) return height;

        return (height <= maxHeight ? height : (int)maxHeight);
    }

    private int limitToMaxWidth(int width)
    {
        if (maxWidth <= NO_LIMIT) return width;

        return (width <= maxWidth ? width : (int)maxWidth);
    }

    public float getMaxHeight()
    {
        return maxHeight;
    }

    public float getMaxWidth()
    {
        return maxWidth;
    }

    public float getRatio()
    {
        return ratio;
    }

    public int getRatioStandard()
    {
        return ratioStandard;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        if (!isRatioEnabled())
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        final int measureWidth, measureHeight;

        if (ratioStandard == STANDARD_WIDTH)
        {
            // Width keeps the parent's size and mode, capped, while height is forced to EXACTLY.
            // Example: widthSize 1080, maxWidth 720 and ratio 0.55 give 720 wide and 396 tall.
            measureWidth = limitToMaxWidth(widthSize);
            int height = (ratio >= 0) ? (int)(measureWidth * ratio) : heightSize;
            measureHeight = limitToMaxHeight(height);
            final int heightSpec = MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY);
            final int widthSpec = MeasureSpec.makeMeasureSpec(measureWidth, widthMode);
            super.onMeasure(widthSpec, heightSpec);
        }
        else if (ratioStandard == STANDARD_HEIGHT)
        {
            // Mirror of the width case: the height spec keeps the parent's mode and the derived
            // width is forced to EXACTLY.
            measureHeight = limitToMaxHeight(heightSize);
            int width = (ratio >= 0) ? (int)(measureHeight * ratio) : widthSize;
            measureWidth = limitToMaxWidth(width);
            final int heightSpec = MeasureSpec.makeMeasureSpec(measureHeight, heightMode);
            final int widthSpec = MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY);
            super.onMeasure(widthSpec, heightSpec);
        }
        else
        {
            measureWidth = limitToMaxWidth(widthSize);
            measureHeight = limitToMaxHeight(heightSize);
            final int heightSpec = MeasureSpec.makeMeasureSpec(measureHeight, heightMode);
            final int widthSpec = MeasureSpec.makeMeasureSpec(measureWidth, widthMode);
            super.onMeasure(widthSpec, heightSpec);
        }

        // Reports the computed spec sizes; on the side that kept an AT_MOST mode FrameLayout may
        // measure smaller, so these can differ from getMeasuredWidth or getMeasuredHeight.
        if (lastWidth != measureWidth || lastHeight != measureHeight)
        {
            if (sizeCallback != null)
            {
                sizeCallback.onSizeChanged(measureWidth, measureHeight);
            }
        }

        // Stored even when no callback is set, so a callback registered later hears only about
        // changes after this pass.
        lastWidth = measureWidth;
        lastHeight = measureHeight;
    }

    public void setMaxHeight(float height)
    {
        maxHeight = height;
    }

    public void setMaxWidth(float width)
    {
        maxWidth = width;
    }

    public void setRatio(float ratio)
    {
        this.ratio = ratio;
    }

    public void setRatioStandard(int ratioStandard)
    {
        this.ratioStandard = ratioStandard;
    }

    public void setSizeCallback(SizeCallback callback)
    {
        sizeCallback = callback;
    }

    public interface SizeCallback
    {
        void onSizeChanged(int width, int height);
    }
}
