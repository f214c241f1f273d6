/*
 * Turns raw touch events into scale, scroll and fling callbacks on a GestureListener. onTouchEvent
 * sends events with more than one pointer to a ScaleGestureDetector, and sends every event to
 * handleMotionEvent. handleMotionEvent follows one active pointer, reports scroll deltas once the
 * movement passes the touch slop, and on release reports a fling when the measured speed reaches
 * the system minimum. The active pointer, last position, drag flag and velocity tracker persist
 * between calls, so events must come in stream order; each ACTION_DOWN resets the gesture.
 */
package gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class TouchGestureHandler {
    public final ScaleGestureDetector scaleDetector;
    /**
     * Obtained on ACTION_DOWN, then recycled and set to null on ACTION_UP or ACTION_CANCEL; it is
     * null between gestures.
     */
    public VelocityTracker velocityTracker;
    /**
     * Becomes true when one move is at least touchSlop from the stored point, and stays true until
     * the next ACTION_DOWN.
     */
    public boolean isDragging;

    /**
     * Active pointer position at the last reported scroll, or at the down or pointer switch;
     * scroll deltas are measured from here.
     */
    public float lastX;
    public float lastY;

    /**
     * In pixels per second, scaled for screen density.
     */
    public final float minFlingVelocity;
    public final float touchSlop;
    /**
     * -1 has the same value as MotionEvent.INVALID_POINTER_ID and means no pointer is tracked.
     */
    public int activePointerId = -1;
    /**
     * Recomputed at the end of each handled event, so getActiveX and getActiveY in the next event
     * use the index found in the one before.
     */
    public int activePointerIndex = 0;

    public GestureListener listener;

    public TouchGestureHandler(Context context, GestureListener gestureListener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();

        listener = gestureListener;

        ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                float scale = scaleGestureDetector.getScaleFactor();
                // Returning false on a NaN or infinite factor tells the detector not to consume
                // the step, so the span keeps accumulating into the next factor.
                if (Float.isNaN(scale) || Float.isInfinite(scale))
                    return false;
                // A negative factor is not reported but still counts as handled.
                if (scale >= 0) {
                    listener.onScale(scale, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
                // Returning true lets the detector go on to scale the gesture.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {

            }
        };
        scaleDetector = new ScaleGestureDetector(context, mScaleListener);
    }

    public boolean isDragging() {
        return isDragging;
    }

    public boolean isScaleInProgress() {
        return scaleDetector.isInProgress();
    }

    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Single-pointer events skip the scale detector and only drive scrolling and flinging.
            if (event.getPointerCount() > 1) {
                scaleDetector.onTouchEvent(event);
            }
            return handleMotionEvent(event);
        } catch (IllegalArgumentException e) {
            // Ignore events with invalid pointer data
            return true;
        }

    }

    public final boolean handleMotionEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Masking drops the pointer index bits, so ACTION_POINTER_UP matches whichever pointer
        // lifted.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                }

                // If the stored index is invalid for this event, getActiveX falls back to getX(),
                // the first pointer.
                lastX = getActiveX(ev);
                lastY = getActiveY(ev);
                isDragging = false;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = ev.getActionIndex();
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    // Only indices 0 and 1 are chosen: if index 0 lifts, index 1 takes over, and
                    // otherwise index 0. Resetting lastX and lastY to the new pointer avoids a
                    // jump in the next scroll delta.
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastX = ev.getX(newPointerIndex);
                    lastY = ev.getY(newPointerIndex);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                final float x = getActiveX(ev);
                final float y = getActiveY(ev);
                final float dx = x - lastX, dy = y - lastY;

                if (!isDragging) {
                    // For example, with touchSlop 8: dx 5 and dy 6 give about 7.81, not a drag; dx
                    // 6 and dy 6 give about 8.49, a drag. The move that crosses the slop is itself
                    // reported with its full delta.
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }
                if (isDragging) {
                    listener.onScroll(dx, dy);
                    lastX = x;
                    lastY = y;

                    // The tracker only sees the down event, moves that count as drags, and the up
                    // event, so small moves before a drag do not affect the fling speed.
                    if (null != velocityTracker) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancel drops the tracker without a fling; isDragging keeps its value until the
                // next down.
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_UP:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (isDragging) {
                    if (null != velocityTracker) {
                        lastX = getActiveX(ev);
                        lastY = getActiveY(ev);

                        // Compute velocity in pixels per second
                        velocityTracker.addMovement(ev);
                        // A unit of 1000 gives pixels per second, the same unit as
                        // minFlingVelocity.
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();

                        // Fling if the velocity reaches the minimum fling velocity
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            // The fling starts at the release point, and its velocities are
                            // negated, so a leftward swipe gives a positive X velocity.
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }

                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }

        // With no active pointer, pointer id 0 is looked up instead. findPointerIndex returns -1
        // for an id not in the event, which the getters then handle by falling back.
        activePointerIndex = ev.findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);
        return true;
    }

    /**
     * Any exception from an invalid index returns the first pointer's coordinate instead.
     */
    public final float getActiveX(MotionEvent event) {
        try {
            return event.getX(activePointerIndex);
        } catch (Exception e) {
            return event.getX();
        }
    }

    public final float getActiveY(MotionEvent event) {
        try {
            return event.getY(activePointerIndex);
        } catch (Exception e) {
            return event.getY();
        }
    }
}
