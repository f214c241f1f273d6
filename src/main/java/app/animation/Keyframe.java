/*
 * Holds one animation segment: a start and end value, the frames they span, and either one shared
 * interpolator or separate x and y interpolators. Frames are turned into progress values only when
 * first asked for, and the results are cached in startProgress and endProgress. isInRange tests a
 * progress value against those cached bounds. The int and float getters unbox the stored values
 * once and cache them in fields that start at fixed sentinel numbers. A keyframe built without a
 * composition covers the whole 0 to 1 progress range.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.bytedance.adsdk.lottie.r_2;

/**
 * Animation keyframe between a start and an end value.
 */
public class Keyframe {
    public final r_2 composition;
    public PointF startPoint = null;
    public PointF endPoint = null;
    public final Object startValue;
    public Object endValue;
    public final float startFrame;
    public Float endFrame;
    /**
     * Float.MIN_VALUE marks a progress as not yet computed; getStartProgress and getEndProgress
     * replace it on their first call with a composition.
     */
    public float endProgress = Float.MIN_VALUE;
    public float startProgress = Float.MIN_VALUE;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    /**
     * These sentinels mean the value has not been unboxed yet; the matching getter overwrites each
     * one on its first call.
     */
    public int startIntValue = 784923401;
    public int endIntValue = 784923401;
    public float endFloatValue = -3987645.8f;
    public float startFloatValue = -3987645.8f;

    /**
     * Start and end share one object and there is no composition, so the progress range is 0 to 1
     * and no interpolator is set.
     */
    public Keyframe(Object startValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = startValue;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    public Keyframe(r_2 composition, Object startValue, Object endValue,
                    Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(r_2 composition, Object startValue,
                    Object endValue,
                    Interpolator xInterpolator, Interpolator yInterpolator,
                    float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(r_2 composition, Object startValue, Object endValue,
                    Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator,
                    float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(Object startValue, Object endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    /**
     * @return Whether no interpolator is set on this keyframe.
     */
    public boolean hasNoInterpolator() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    /**
     * startValue must be an Integer or the cast throws ClassCastException; later calls return the
     * cached int.
     */
    public int getStartIntValue() {
        if (startIntValue == 784923401) {
            startIntValue = (Integer) startValue;
        }
        return startIntValue;
    }

    /**
     * Builds a fresh keyframe with no composition; nothing else from this keyframe is carried
     * over.
     */
    public Keyframe createKeyframe(Object startValue, Object endValue) {
        return new Keyframe(startValue, endValue);
    }

    /**
     * The start is inclusive and the end exclusive: with bounds 0.1 and 0.3, a progress of 0.1 is
     * inside and 0.3 is not.
     */
    public boolean isInRange(float progress) {
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public float getStartFloatValue() {
        if (startFloatValue == -3987645.8f) {
            // The cast unboxes a Float; a value of any other type throws ClassCastException.
            startFloatValue = (float) startValue;
        }
        return startFloatValue;
    }

    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // For example, startFrame 10 with composition.x() returning 0 and composition.a()
            // returning 100 gives 0.1.
            startProgress = (startFrame - composition.x()) / composition.a();
        }
        return startProgress;
    }

    public float getEndFloatValue() {
        if (endFloatValue == -3987645.8f) {
            endFloatValue = (float) endValue;
        }
        return endFloatValue;
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            // A null endFrame makes this keyframe run to progress 1.
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // The end is the start progress plus the frame span divided by the same divisor;
                // continuing the example, endFrame 30 gives 0.1 + 20/100 = 0.3.
                float startProgress = getStartProgress();
                float frameDiff = endFrame - startFrame;
                float progressDiff = frameDiff / composition.a();
                endProgress = startProgress + progressDiff;
            }
        }
        return endProgress;
    }

    public int getEndIntValue() {
        if (endIntValue == 784923401) {
            endIntValue = (Integer) endValue;
        }
        return endIntValue;
    }

    @Override
    public String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }

}
