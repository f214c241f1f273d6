/*
 * Shows one icon inside a rounded, partly transparent box and keeps the icon shaking while the
 * view is attached and its window is visible. init builds the box, the icon and the animation when
 * the view is constructed. The window callbacks then start or clear the animation through
 * startShake and stopShake. After release the field is null, so later startShake calls do nothing.
 */
package cj.mobile.fw.component.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cj.mobile.adsdk.lib.R;
import ad.mobile.ShakeAnimation;

public class PtgShakeView extends LinearLayout {
    private Animation shakeAnimation;
    private ImageView iconView;
    /**
     * This is 80 dp in pixels. It sets the icon's width and height, and half of it feeds the
     * animation.
     */
    private int iconSize;

    public PtgShakeView(Context context) {
        super(context);
        init(context);
    }

    public PtgShakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PtgShakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Any visibility other than VISIBLE, such as INVISIBLE or GONE, clears the animation.
     */
    private void updateShake(int visibility) {
        if (visibility == VISIBLE) {
            startShake(iconView);
        } else {
            stopShake(iconView);
        }
    }

    private static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        );
    }


    private static Drawable createBackground(Context context) {
        GradientDrawable background = new GradientDrawable();
        // Truncated to whole pixels, e.g. 100 dp at density 2.75 gives 275 px. That is well above
        // half of the 80 dp icon it wraps, so the ends are fully round. The fill 0x99333333 has
        // alpha 0x99, which makes it partly see-through.
        int radius = dpToPx(context, 100f);
        background.setCornerRadius(radius);
        background.setColor(0x99333333);
        return background;
    }

    private void init(Context context) {
        // Icon size (square)
        iconSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                80,
                getResources().getDisplayMetrics()
        );

        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        setLayoutParams(rootParams);

        setGravity(Gravity.CENTER);
        setBackground(createBackground(getContext()));

        // Icon
        iconView = createIconView(context);
        addView(iconView);

        // Animation
        initAnimation();
    }

    private void startShake(View view) {
        if (view != null && shakeAnimation != null) {
            // Clearing first makes a repeated start restart from the beginning rather than stack
            // on an earlier run.
            view.clearAnimation();
            view.startAnimation(shakeAnimation);
        }
    }

    private static void stopShake(View view) {
        if (view != null) {
            view.clearAnimation();
        }
    }

    private ImageView createIconView(Context context) {
        int padding = dpToPx(context, 10f);
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
        imageView.setLayoutParams(params);
        imageView.setImageResource(R.drawable.fw_icon_shark);
        // 10 dp of padding on every side leaves a 60 dp inner square. CENTER_INSIDE shrinks the
        // image into it only if the image is larger.
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setRotation(0f);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return imageView;
    }

    private void initAnimation() {
        if (shakeAnimation == null) {
            // Both arguments are half the icon size, e.g. 80 dp at density 3 is 240 px, giving 120
            // and 120.
            shakeAnimation = new ShakeAnimation(iconSize / 2f, iconSize / 2f);
            shakeAnimation.setDuration(800);
            // REVERSE with INFINITE makes each 800 ms pass play forward and back with no end until
            // the animation is cleared.
            shakeAnimation.setRepeatMode(Animation.REVERSE);
            shakeAnimation.setRepeatCount(Animation.INFINITE);
        }
    }

    // 停止动画并释放动画对象
    public final void release() {
        stopShake(iconView);
        shakeAnimation = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On attach the view starts shaking only if its own visibility is VISIBLE. Later changes
        // to the window's visibility go through updateShake.
        if (getVisibility() == VISIBLE) {
            startShake(iconView);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the animation once the view leaves the window.
        stopShake(iconView);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateShake(visibility);
    }
}
