package tv.solrozo.libraries.ui.view;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

/**
 * Runs a progress value from where it stands to 1 over the duration and reports each step to the
 * update listener; setting progress moves it (and reports) without animating.
 */
public class ButtonAnimator {

    public interface UpdateListener {
        void onUpdate(ButtonAnimator animator, float progress);
    }

    private final long duration;
    private final TimeInterpolator interpolator;
    private ValueAnimator animator;
    private UpdateListener updateListener;
    private float progress;

    public ButtonAnimator(long duration) {
        this(duration, null);
    }

    public ButtonAnimator(long duration, TimeInterpolator interpolator) {
        this.duration = duration;
        this.interpolator = interpolator;
    }

    public long getDuration() {
        return duration;
    }

    public UpdateListener getUpdateListener() {
        return updateListener;
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        if (updateListener != null) {
            updateListener.onUpdate(this, progress);
        }
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    /**
     * Cancels a running animation first; the listener gets the animator events.
     */
    public void start(Animator.AnimatorListener listener) {
        cancelAnimator();
        float from = progress;
        ValueAnimator next = ValueAnimator.ofFloat(from, 1f);
        next.setDuration((long) (duration * (1f - from)));
        if (interpolator != null) {
            next.setInterpolator(interpolator);
        }
        next.addUpdateListener(animation -> setProgress((Float) animation.getAnimatedValue()));
        if (listener != null) {
            next.addListener(listener);
        }
        animator = next;
        next.start();
    }

    public void cancelAnimator() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }
}
