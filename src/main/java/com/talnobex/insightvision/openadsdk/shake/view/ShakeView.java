/*
 * Draws a shake prompt: a circle image with a phone image that rocks back and forth over it. While
 * the view is attached, it also wires the device sensors to a shake detector. The constructor
 * loads the bitmaps, converts dp sizes and builds an endlessly repeating rotation animator, whose
 * updates set rotation and trigger a redraw. onMeasure lays out the rectangles that onDraw uses.
 * onAttachedToWindow starts the animator and builds a fresh AdSensorHelper on the ShakeViewHelper
 * singleton from shakeInfo and nativeAd, so setShakeInfo and bindAd must come before attachment.
 * onDetachedFromWindow stops both, and window visibility toggles the helper's active flag.
 */
package com.talnobex.insightvision.openadsdk.shake.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.talnobex.appsdkdex.R;
import com.talnobex.insightvision.openadsdk.shake.AdSensorHelper;
import com.talnobex.insightvision.openadsdk.utils.DimenUtil;

import java.lang.ref.WeakReference;

import internal.NativeAdInfo;
import internal.SdkLog;
import internal.ShakeInfo;
import internal.ShakeViewHelper;
import internal.StringDecoder;

public final class ShakeView extends View {

    public final int STATE_UNKNOWN;
    public final int STATE_IDLE;
    public final int STATE_SHAKING;
    public final int STATE_DONE;

    public final int STYLE_DEFAULT;

    public final int MAX_SHAKE_DISTANCE;
    public String title;
    public String message;
    public int visibility;
    public float titleTextSize;
    public ValueAnimator.AnimatorUpdateListener updateListener;
    public Context context;
    public Bitmap circleBitmap;
    public Bitmap phoneBitmap;
    public Rect bounds;
    /**
     * Phone image width and height in pixels, at index 0 and 1, taken from 30 dp and 44 dp;
     * onMeasure uses them to centre the phone rectangle on the circle.
     */
    public int[] sizes;
    public int circleSize;
    public Paint paint;
    public Paint textPaint;
    public Rect circleRect;
    public Rect phoneRect;
    /**
     * The phone rectangle placed around the origin, so onDraw can translate to the centre of
     * phoneRect and rotate the phone about its own middle.
     */
    public Rect phoneDrawRect;
    public Rect textRect;
    public int viewHeight;
    public ShakeInfo shakeInfo;
    public float textHeight;
    public float textSpacing;
    public int textPadding;
    public int titleColor;
    public int messageColor;
    public float messageTextSize;
    /**
     * Current phone tilt in degrees; the animator listener writes it and onDraw reads it.
     */
    public float rotation;
    public ValueAnimator animator;
    public int imagePadding;
    public NativeAdInfo nativeAd;
    public volatile boolean running = false;

    public ShakeView(Context context) {
        super(context);
        STATE_UNKNOWN = -1;
        STATE_IDLE = 0;
        STATE_SHAKING = 1;
        STATE_DONE = 2;
        STYLE_DEFAULT = 1;
        MAX_SHAKE_DISTANCE = 50;
        this.context = context;
        phoneBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.fanti_shape_shake_phone);
        circleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.fanti_splash_shake_circle);
        circleSize = DimenUtil.dp2px(context, 112.0f);
        viewHeight = DimenUtil.dp2px(context, 220.0f);
        sizes = new int[]{DimenUtil.dp2px(context, 30.0f), DimenUtil.dp2px(context, 44.0f)};
        titleTextSize = (float) DimenUtil.dp2px(context, 16.0f);
        messageTextSize = (float) DimenUtil.dp2px(context, 16.0f);
        textHeight = (float) DimenUtil.dp2px(context, 22.0f);
        textSpacing = (float) DimenUtil.dp2px(context, 17.0f);
        textPadding = DimenUtil.dp2px(context, 8.0f);
        imagePadding = DimenUtil.dp2px(context, 8.0f);
        paint = new Paint();
        phoneRect = new Rect();
        phoneDrawRect = new Rect();
        circleRect = new Rect();
        textRect = new Rect();
        bounds = new Rect();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        // title has no initializer and is still null at this point in construction, so this check
        // always assigns the default title.
        if (TextUtils.isEmpty(title)) {
            title = StringDecoder.decode("\u7488\u5e41\u7488");
        }
        message = StringDecoder.decode("\u5ed3\u62e9\u9e34\u9fad\u9c27\u7106\ua8b6\ua7a3\u7257\u8b6d\u5e4a\u75fa\u6ed5\u8569");
        titleColor = Color.parseColor(StringDecoder.decode("$gggggg"));
        messageColor = Color.parseColor(StringDecoder.decode("$gggggg"));
        // Keyframes in degrees: the phone tilts to 20, swings to -30, back to 20, then -10, and
        // settles at 0. Each cycle lasts one second and restarts forever (repeat count -1), with
        // the 333 ms delay applied only before the first start.
        animator = ValueAnimator.ofFloat(0.0f, 20.0f, -30.0f, 20.0f, -10.0f, 0.0f);
        animator.setDuration(1000);
        animator.setStartDelay(333);
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.RESTART);
        updateListener = new ValueAnimator.AnimatorUpdateListener() {
            // Each frame stores the angle and schedules a redraw, so onDraw rotates the phone by
            // the latest value.
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                rotation = (float) valueAnimator.getAnimatedValue();
                postInvalidate();
            }
        };
        animator.addUpdateListener(updateListener);
        setBackgroundResource(R.drawable.fanti_ad_splash_shake_background);
    }

    /**
     * Stores the ad for the sensor setup in onAttachedToWindow and lowers viewHeight to 190 dp.
     * Because onMeasure always reports viewHeight as the height, the new value holds across every
     * later measure pass once requestLayout runs.
     */
    public final void bindAd(NativeAdInfo ad){
        nativeAd = ad;
        setMeasuredDimension(getMeasuredWidth(), viewHeight = DimenUtil.dp2px(getContext(), 190.0f));
        requestLayout();
    }

    /**
     * Must be called before the view is attached, because onAttachedToWindow copies shakeInfo into
     * the singleton helper only at attach time.
     */
    public final void setShakeInfo(ShakeInfo shakeInfo) {
        this.shakeInfo = shakeInfo;
    }

    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator != null) {
            animator.start();
        }
        SdkLog.d(StringDecoder.decode("TiblfWjfx"), StringDecoder.decode("poBuubdifeUpXjoepx"));
        // The view hands its shake settings, a weak reference to the ad and its context to the
        // process-wide ShakeViewHelper. A second ShakeView attaching later therefore overwrites
        // this view's configuration.
        ShakeViewHelper.getInstance().shakeInfo = this.shakeInfo;
        ShakeViewHelper shakeViewHelper = ShakeViewHelper.getInstance();
        Context context = this.context;
        shakeViewHelper.adReference = new WeakReference(this.nativeAd);
        shakeViewHelper.context = context;
        // A new AdSensorHelper is built on every attach with the SHAKE type, so the shake
        // threshold, angle and count are the values copied below.
        shakeViewHelper.sensorHelper = new AdSensorHelper(AdSensorHelper.InteractType.SHAKE, shakeViewHelper.context);
        AdSensorHelper adSensorHelper = shakeViewHelper.sensorHelper;
        ShakeInfo info = shakeViewHelper.shakeInfo;
        adSensorHelper.shakeInfo = info;
        // With no shakeInfo, none of these fields are set here, and the helper keeps whatever
        // values AdSensorHelper starts with.
        if (info != null) {
            // A zero or negative interval leaves the helper's existing interval untouched.
            if (info.interval > 0) {
                adSensorHelper.interval = info.interval;
            }
            if (info.gyroscopeEnabled) {
                adSensorHelper.gyroscopeMode = 1;
            }
            if (adSensorHelper.interactType == AdSensorHelper.InteractType.SHAKE) {
                adSensorHelper.threshold = info.shakeThreshold;
                adSensorHelper.angle = info.shakeAngle;
                adSensorHelper.count = info.shakeCount;
            } else {
                adSensorHelper.threshold = info.flipThreshold;
                adSensorHelper.angle = info.flipAngle;
                adSensorHelper.count = info.flipCount;
            }
            // The timeout is fixed at 5000 whatever shakeInfo holds.
            adSensorHelper.timeout = 5000;
        }
        // Detection results flow back to the singleton through SensorCallback.
        adSensorHelper.callback = new ShakeViewHelper.SensorCallback(shakeViewHelper);
        adSensorHelper.active = true;
        // registered keeps the same helper from adding its listeners twice.
        if (!adSensorHelper.registered) {
            adSensorHelper.sensorManager = (SensorManager) adSensorHelper.context.getSystemService(StringDecoder.decode("tfotps"));
            if (adSensorHelper.sensorManager != null) {
                // sensor type 1 is the accelerometer, 4 the gyroscope
                if (adSensorHelper.interactType == AdSensorHelper.InteractType.SHAKE) {
                    // The rate argument 3 is SensorManager's SENSOR_DELAY_NORMAL, its slowest
                    // standard delay.
                    adSensorHelper.sensorManager.registerListener(adSensorHelper, adSensorHelper.sensorManager.getDefaultSensor(1), 3);
                    if (adSensorHelper.gyroscopeMode == 1) {
                        adSensorHelper.sensorManager.registerListener(adSensorHelper, adSensorHelper.sensorManager.getDefaultSensor(4), 3);
                    }
                } else if (adSensorHelper.interactType == AdSensorHelper.InteractType.FLIP) {
                    adSensorHelper.sensorManager.registerListener(adSensorHelper, adSensorHelper.sensorManager.getDefaultSensor(4), 3);
                }
                // registered is set only when a SensorManager was found, so without the sensor
                // service the helper stays unregistered.
                adSensorHelper.registered = true;
            }
        }
        // Detection state is reset right before start, so each attach begins with zeroed readings
        // and no previous trigger.
        adSensorHelper.lastValues = new float[3];
        adSensorHelper.startTime = SystemClock.elapsedRealtime();
        adSensorHelper.lastTriggerTime = 0;
        adSensorHelper.start();
    }

    /**
     * The animator is cancelled, unhooked and set to null, so a later attach finds no animator to
     * start. The phone bitmap is recycled and nulled, so onDraw skips it. The singleton's sensor
     * helper is stopped and cleared, so later window visibility changes do nothing.
     */
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SdkLog.d(StringDecoder.decode("TiblfWjfx"), StringDecoder.decode("poEfubdifeGspnXjoepx"));
        if (animator != null) {
            animator.pause();
        }
        if (animator != null) {
            animator.cancel();
            if (updateListener != null) {
                animator.removeUpdateListener(updateListener);
            }
            animator = null;
        }
        if (phoneBitmap != null) {
            phoneBitmap.recycle();
            phoneBitmap = null;
        }
        ShakeViewHelper shakeViewHelper = ShakeViewHelper.getInstance();
        if (shakeViewHelper.sensorHelper != null) {
            shakeViewHelper.sensorHelper.stop();
        }
        shakeViewHelper.sensorHelper = null;
    }

    /**
     * Draws the circle scaled into circleRect, then the phone rotated about the centre of
     * phoneRect by the animator's angle. save and restore keep that translation and rotation from
     * affecting later drawing.
     */
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (circleBitmap != null) {
            canvas.drawBitmap(circleBitmap, null, circleRect, paint);
        }
        if (phoneBitmap != null) {
            canvas.save();
            canvas.translate((float) phoneRect.centerX(), (float) phoneRect.centerY());
            canvas.rotate(rotation);
            canvas.drawBitmap(phoneBitmap, null, phoneDrawRect, paint);
            canvas.restore();
        }
    }


    /**
     * Example with 3 px per dp and a width of 1080: topMargin is 30 and circleSize 336, giving
     * circleRect 372..708 by 30..366 and a circle centre at y 198. The phone is 90 by 132, giving
     * phoneRect 495..585 by 132..264 and phoneDrawRect -45..45 by -66..66.
     */
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int topMargin = DimenUtil.dp2px(getContext(), 10.0f);
        if (circleRect != null) {
            int centerX = measuredWidth / 2;
            circleRect.set(centerX - (circleSize / 2), topMargin, centerX + (circleSize / 2), topMargin + circleSize);
        }
        int circleCenterY = (circleSize / 2) + topMargin;
        int phoneHeight = sizes[1];
        int phoneTop = circleCenterY - (phoneHeight / 2);
        if (phoneRect != null) {
            int centerX = measuredWidth / 2;
            phoneRect.set(centerX - (sizes[0] / 2), phoneTop, centerX + (sizes[0] / 2), phoneTop + phoneHeight);
        }
        if (phoneDrawRect != null) {
            int width = sizes[0];
            int left = -(width / 2);
            int height = sizes[1];
            phoneDrawRect.set(left, -(height / 2), width / 2, height / 2);
        }
        // The text band starts below the circle plus imagePadding, is textHeight tall, and spans
        // the width inside the horizontal padding.
        int textTop = DimenUtil.dp2px(getContext(), 10.0f) + circleSize + imagePadding;
        textRect.set(getPaddingLeft(), textTop, measuredWidth - getPaddingRight(), ((int) textHeight) + textTop);
        // The height is always viewHeight, whatever the parent's height spec asks for.
        setMeasuredDimension(widthMeasureSpec, viewHeight);
    }

    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        this.visibility = visibility;
    }

    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // 0 is View.VISIBLE. The helper is active only while the window is visible, and its sensor
        // listeners stay registered either way.
        if (visibility == 0) {
            AdSensorHelper sensorHelper = ShakeViewHelper.getInstance().sensorHelper;
            if (sensorHelper != null) {
                sensorHelper.active = true;
                return;
            }
            return;
        }
        AdSensorHelper sensorHelper = ShakeViewHelper.getInstance().sensorHelper;
        if (sensorHelper != null) {
            sensorHelper.active = false;
        }
    }

    /**
     * padding is given in dp and converted to pixels; it takes effect on the next measure pass.
     */
    public final void setImagePadding(int padding) {
        if (getContext() != null) {
            imagePadding = DimenUtil.dp2px(getContext(), padding);
        }
    }

    /**
     * Zero or negative sizes are ignored.
     */
    public final void setMessageTextSize(float textSize) {
        if (getContext() != null && textSize > 0.0f) {
            messageTextSize = DimenUtil.dp2px(getContext(), textSize);
        }
    }

    public final void setTextPadding(int padding) {
        if (getContext() != null) {
            textPadding = DimenUtil.dp2px(getContext(), padding);
        }
    }

    /**
     * Unlike the other setters, this stores the value as given, with no dp conversion.
     */
    public final void setTitleTextSize(float textSize) {
        titleTextSize = textSize;
    }
}
