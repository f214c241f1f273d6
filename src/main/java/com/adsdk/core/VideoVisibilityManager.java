/*
 * Decides when a PtgVideoView should auto-play or pause, based on how much of it is on screen.
 * refresh() is the central step: it reads the view's size and focus, looks up a parent group, and
 * marks the view visible when more than half of its area shows. A view with no group plays or
 * pauses directly. Grouped views are kept in the static GROUP_VIEWS map, keyed by the group's
 * identity hash, and only the member with the smallest non-negative visible distance plays. Scroll
 * events trigger refresh after a 16 ms debounce, and a layout listener keeps refreshing until the
 * view has a size.
 */
package com.adsdk.core;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.torvalia.ptgapi.component.video.PtgVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class VideoVisibilityManager {
    public static final String TAG = "PtgVisibleManagerTag";
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    /**
     * Shared by every manager instance; the lists inside are plain ArrayLists, so every read or
     * write of a list happens under synchronized(GROUP_VIEWS).
     */
    public static final Map<Integer, List<PtgVideoView>> GROUP_VIEWS = new ConcurrentHashMap<>();
    public boolean autoPlayEnabled = true;
    public final PtgVideoView view;
    public ViewGroup group;
    /**
     * Center-to-center distance from the group, updated only while the view is visible.
     */
    public int distance;
    public boolean hasWindowFocus;
    /**
     * Distance from the previous refresh; the group's closest view is re-chosen only when the new
     * distance differs from it.
     */
    private int lastDistance;
    private Runnable pendingRunnable;
    public final AtomicInteger lastState = new AtomicInteger();
    private final AtomicBoolean playable = new AtomicBoolean();
    public boolean visible;
    private int viewWidth;
    private int viewHeight;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this manager, which is
     * where the debounced refresh runs.
     */
    private final Handler handler = new Handler();
    private static final long SCROLL_DELAY_MS = 16L;
    private int spare;
    private int reserved;

    public VideoVisibilityManager(PtgVideoView view) {
        this.view = view;
    }

    private void refreshVisibility() {
        refresh();
    }

    private void updatePlayable() {
        if (!playable.get() && hasWindowFocus && visible) {
            // Only ever set to true, so once the view has been focused and visible it stays
            // playable.
            playable.set(true);
        }
    }

    private boolean hasGroup() {
        return group != null;
    }

    private int getCurrentDistance() {
        if (visible) {
            return distance;
        }
        // -1 marks a view that is not visible rather than a real distance.
        return -1;
    }

    private int getLastState() {
        return lastState.get();
    }

    // Visible when more than half of the view's area is on screen.
    private void updateVisibleFlag(int width, int height) {
        if (this.view != null) {
            Rect visible = new Rect();
            boolean result = this.view.getGlobalVisibleRect(visible);
            if (!result) {
                this.visible = false;
            } else {
                int visibleArea = visible.width() * visible.height();
                float ratio = 0.5f;
                // The product width * height is computed in int and then halved as a float. For a
                // 200x100 view the threshold is 10000: a 200x60 visible rect (12000) counts as
                // visible, while 200x50 (10000) does not, because the comparison is strict.
                float totalArea = width * height * ratio;
                this.visible = visibleArea > totalArea;
            }
        }
    }

    private void setAutoPlayEnabled(boolean enabled) {
        this.autoPlayEnabled = enabled;
    }

    private void onAttachedToWindow() {
        try {
            if (this.view != null) {
                // refresh runs first so that group is known before deciding whether to track
                // scrolling; only grouped views need the scroll listener.
                refresh();
                if (group != null) {
                    view.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
                } else {
                    view.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
                }
                view.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            }
        } catch (Exception e) {
        }
    }

    private void onWindowFocusChanged(boolean focus) {
        hasWindowFocus = focus;
        if (this.view != null) {
            if (focus) {
                if (group != null) {
                    playClosestView(group);
                } else if (visible) {
                    playView(view);
                }
            } else {
                // Losing focus pauses this view even inside a group; gaining focus re-chooses the
                // closest grouped view instead.
                pauseView(view);
            }
        }
    }

    private void release() {
        if (group != null) {
            synchronized (GROUP_VIEWS) {
                // Drops the whole group's list, not just this view.
                GROUP_VIEWS.remove(System.identityHashCode(group));
            }
        }
    }

    public final void refresh() {
        if (this.view == null) {
            return;
        }
        hasWindowFocus = view.hasWindowFocus();
        viewWidth = view.getWidth();
        viewHeight = view.getHeight();
        // group is looked up before the size check, so it is updated even while the view has no
        // size yet.
        group = ViewVisibilityHelper.findParentGroup(this.view);
        // A view that has not been laid out yet stops here, leaving the visible flag and playback
        // unchanged.
        if (this.viewWidth <= 0) {
            return;
        }
        if (this.viewHeight <= 0) {
            return;
        }
        updateVisibleFlag(this.viewWidth, this.viewHeight);
        updatePlayable();
        if (group != null) {
            boolean triggerPlay = false;
            if (visible) {
                distance = centerDistance(group, this.view);
                if (distance != this.lastDistance) {
                    triggerPlay = true;
                }
                lastDistance = distance;
                // Adding is idempotent, so calling it on every visible refresh does not create
                // duplicates.
                addViewToGroup(group, this.view);
            } else {
                // Removal also pauses the view, so a grouped view that scrolls off screen stops.
                removeViewFromGroup(group, this.view);
            }
            if (triggerPlay) {
                playClosestView(group);
            }
        } else if (visible) {
            playView(view);
        } else {
            pauseView(view);
        }
    }

    // Debounces scroll events before re-evaluating visibility.
    public final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public final void onScrollChanged() {
            if (view != null && group != null) {
                // Each scroll cancels the pending refresh, so refresh runs once, 16 ms after the
                // last event. Scrolls at 0, 5 and 10 ms give a single refresh at about 26 ms.
                if (pendingRunnable != null) {
                    handler.removeCallbacks(pendingRunnable);
                }
                pendingRunnable = new Runnable() {
                    @Override
                    public final void run() {
                        refresh();
                    }
                };
                handler.postDelayed(pendingRunnable, SCROLL_DELAY_MS);
            }
        }
    };

    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public final void onGlobalLayout() {
            if (view != null) {
                refresh();
                // The listener stays registered and refreshes on every layout until it sees a
                // positive width and height, then removes itself.
                if (viewWidth <= 0 || viewHeight <= 0) {
                    return;
                }
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };

    public final void playClosestView(ViewGroup group) {
        if (group == null) return;
        synchronized (GROUP_VIEWS) {
            List<PtgVideoView> views = GROUP_VIEWS.get(System.identityHashCode(group));
            if (views != null && !views.isEmpty()) {
                int minDistance = Integer.MAX_VALUE;
                PtgVideoView closestView = null;
                for (PtgVideoView view : views) {
                    int dist = view.getVisibleDistance();
                    // Negative distances are skipped, and the strict < keeps the earliest view in
                    // list order when two distances tie. For distances [120, -1, 40] the third
                    // view plays; if every distance is negative, closestView stays null and all
                    // views are paused.
                    if (dist < minDistance && dist >= 0) {
                        closestView = view;
                        minDistance = dist;
                    }
                }
                for (PtgVideoView view : views) {
                    if (closestView == view) {
                        playView(view);
                    } else {
                        pauseView(view);
                    }
                }
            }
        }
    }

    public final void playView(PtgVideoView view) {
        // Gated on this manager's autoPlayEnabled, even when the target is another view in the
        // group.
        if (!autoPlayEnabled) {
            return;
        }
        if (view == null) return;
        if (!view.canAutoPlay()) {
            return;
        }
        // Skipping views already marked as playing avoids repeated playVideo calls during scroll
        // refreshes.
        if (STATE_PLAYING == view.getLastState()) return;
        if (!view.hasWindowFocus()) return;
        // The state is recorded before playVideo is called.
        view.setLastState(STATE_PLAYING);
        view.playVideo();
    }

    /**
     * Static and not gated on autoPlayEnabled, so pausing is always allowed.
     */
    public static void pauseView(PtgVideoView view) {
        if (view == null) return;
        if (STATE_PAUSED == view.getLastState()) return;
        view.setLastState(STATE_PAUSED);
        view.pauseVideo();
    }

    public final void setLastState(int state) {
        lastState.set(state);
    }

    public final void onDetachedFromWindow() {
        try {
            if (view != null) {
                ViewTreeObserver observer = view.getViewTreeObserver();
                if (observer != null) {
                    // Removing listeners from an observer that is no longer alive throws
                    // IllegalStateException, hence the isAlive check.
                    if (observer.isAlive()) {
                        if (scrollListener != null) {
                            observer.removeOnScrollChangedListener(scrollListener);
                        }
                        if (globalLayoutListener != null) {
                            observer.removeOnGlobalLayoutListener(globalLayoutListener);
                        }
                    }
                }
                // Leaving the group also pauses the view.
                removeViewFromGroup(group, view);
            }
        } catch (Exception e) {
        }
    }

    private static void addViewToGroup(ViewGroup group, PtgVideoView view) {
        synchronized (GROUP_VIEWS) {
            int groupId = System.identityHashCode(group);
            List<PtgVideoView> views = GROUP_VIEWS.get(groupId);
            // The list is created on first use; an emptied list stays in the map.
            if (views == null) {
                views = new ArrayList<>();
                GROUP_VIEWS.put(groupId, views);
            }
            if (!views.contains(view)) {
                views.add(view);
            }
        }
    }

    private static void removeViewFromGroup(ViewGroup group, PtgVideoView view) {
        if (group == null || view == null) return;
        synchronized (GROUP_VIEWS) {
            List<PtgVideoView> views = GROUP_VIEWS.get(System.identityHashCode(group));
            // The view is paused only if it was actually in the list.
            if (views != null && views.contains(view)) {
                views.remove(view);
                pauseView(view);
            }
        }
    }

    private static int centerDistance(View viewA, View viewB) {
        if (viewA == null || viewB == null) {
            // A null view, an invisible view, or a failed location lookup all return 0, the same
            // value as a perfectly centered view.
            return 0;
        }
        if (viewB.getVisibility() != View.VISIBLE) {
            return 0;
        }
        int[] locA = new int[2];
        int[] locB = new int[2];
        try {
            viewA.getLocationOnScreen(locA);
            viewB.getLocationOnScreen(locB);
        } catch (Exception e) {
            return 0;
        }
        int xA = locA[0] + viewA.getWidth() / 2;
        int yA = locA[1] + viewA.getHeight() / 2;
        int xB = locB[0] + viewB.getWidth() / 2;
        int yB = locB[1] + viewB.getHeight() / 2;
        int dx = xB - xA;
        int dy = yB - yA;
        // Euclidean distance between the two centers in screen coordinates, truncated to int. A
        // group centered at (540, 960) and a view centered at (540, 1260) give dx 0 and dy 300, so
        // the result is 300.
        return (int) Math.sqrt(dx * dx + dy * dy);
    }

    private static int countViews(ViewGroup group) {
        // Returns 0 both for a null group and for a group that has no list.
        if (group == null) return 0;
        synchronized (GROUP_VIEWS) {
            List<PtgVideoView> views = GROUP_VIEWS.get(System.identityHashCode(group));
            if (views == null) return 0;
            return views.size();
        }
    }
}
