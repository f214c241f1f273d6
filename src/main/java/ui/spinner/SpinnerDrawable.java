/*
 * Animated spinner made of twelve spokes drawn from one cached path, each turned 30 degrees past
 * the previous one and drawn with rising alpha. A ValueAnimator feeds rotationAngle, snapped to
 * 30-degree steps, and calls invalidateSelf so that draw repaints at the new angle. start
 * registers this listener and stop removes it before cancelling.
 */
package ui.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public class SpinnerDrawable extends BaseSpinnerDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    // 旋转动画控制
    public ValueAnimator animator;

    // 上次生成叶片路径时的尺寸
    public int lastWidth = 0;
    public int lastHeight = 0;

    // 旋转角度
    public int rotationAngle = 0;

    // 机翼叶片
    public Path spokePath = new Path();

    public SpinnerDrawable() {
        // Counting from 30 to 3600 over 10 seconds with a null interpolator gives a linear sweep
        // of ten full turns, restarted forever.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();

        float maxSize = w;
        // The spoke radius is width/22 but never less than 1; a width of 110 gives 5. Only the
        // width sets the spoke size, and the height only places its centre line.
        float spokeWidth = Math.max(1, maxSize / 22);

        // 绘制叶片
        if (lastWidth != w || lastHeight != h) {
            // 绘制右侧点
            spokePath.reset();
            spokePath.addCircle(w - spokeWidth, h / 2f, spokeWidth, Path.Direction.CW);
            // 绘制矩形
            spokePath.addRect(w - spokeWidth * 5, h / 2f - spokeWidth, w - spokeWidth, h / 2f + spokeWidth, Path.Direction.CW);
            // 绘制左侧点
            spokePath.addCircle(w - spokeWidth * 5, h / 2f, spokeWidth, Path.Direction.CW);

            lastWidth = w;
            lastHeight = h;
        }

        canvas.save();

        canvas.rotate(rotationAngle, w / 2f, h / 2f);

        // 总共12个扇叶，每个扇叶旋转30度
        for (int i = 0; i < 12; i++) {
            // 设置透明度，逐个叶片递增
            paint.setAlpha(Math.min((i + 5) * 17, 255));

            // Rotations add up on the canvas, so spoke i lands (i+1)*30 degrees past
            // rotationAngle; restore then undoes them all.
            canvas.rotate(30, w / 2f, h / 2f);

            canvas.drawPath(spokePath, paint);
        }

        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void start() {
        // The guard keeps repeated start calls from adding this listener more than once.
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            // This clears every listener on the animator, including any added elsewhere, not only
            // this drawable.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // 以30度为步长
        rotationAngle = ((int) animation.getAnimatedValue()) / 30 * 30;
        invalidateSelf();
    }
}
