/*
 * Decides when a video view auto-plays or pauses, based on how much of it is on screen and, inside
 * a scrollable parent, on which visible video sits closest to that parent's center. refreshState
 * measures the view, finds its container, recomputes visibility, adds or removes the view in a
 * static map keyed by the container's identity hash, and elects one player when its distance
 * changes. Layout and scroll events reach refreshState, with scrolls debounced by one frame
 * through a Handler; focus changes call the play and pause helpers directly. Every instance shares
 * the map, and compound steps on it synchronize on the map itself. lastState holds STATE_PLAYING
 * or STATE_PAUSED so start and pause calls are not repeated.
 */
package ad.mobile;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cj.mobile.fw.component.video.PtgVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class VideoVisibilityManager {

    public static final int STATE_PLAYING = 1;

    public static final int STATE_PAUSED = 2;

    public static final String TAG = "PtgVisibleManagerTag";

    /**
     * Pixel distance between this view's center and the container's center, recomputed only while
     * visibleEnough is true.
     */
    public int centerDistance;

    public boolean visibleEnough;

    public boolean autoPlayEnabled = true;

    public boolean hasWindowFocus;

    public final PtgVideoView videoView;

    public ViewGroup parentGroup;

    private int viewWidth;

    private int viewHeight;

    /**
     * Distance from the previous refresh; a difference is what triggers an election.
     */
    private int lastDistance;

    /**
     * Created without a Looper argument, so it binds to the constructing thread's Looper;
     * construct the manager on a Looper thread, normally the main thread.
     */
    private final Handler handler = new Handler();

    /**
     * Starts at 0, which is neither state, so the first play and the first pause both go through.
     */
    public final AtomicInteger lastState = new AtomicInteger();

    /**
     * A latch set once when focus and visibility coincide; nothing in this class resets it.
     */
    private final AtomicBoolean autoStarted = new AtomicBoolean();

    /**
     * Each list holds the views under one container that were last seen visible enough. Views
     * compete only within the same list.
     */
    public static final Map<Integer, List<PtgVideoView>> visibleViewsByGroup = new ConcurrentHashMap<Integer, List<PtgVideoView>>();

    private int prevHeight;

    private int prevWidth;

    /**
     * About one frame at 60 Hz, so a burst of scroll events collapses into one refresh.
     */
    private static final long FRAME_DELAY_MS = 16L;

    /**
     * The last posted refresh, cancelled when a newer scroll event arrives.
     */
    private Runnable pendingScrollRunnable;

    public final void refreshState() {
        if (videoView == null) return;

        hasWindowFocus = videoView.hasWindowFocus();

        viewWidth = videoView.getWidth();
        viewHeight = videoView.getHeight();
        // The container is looked up on every refresh, so moving the view into or out of a
        // scrollable parent is picked up.
        parentGroup = ScrollContainerUtil.findScrollableParent(videoView);

        // A zero size means the view is not laid out yet. Returning early leaves visibility and
        // group membership unchanged, and globalLayoutListener relies on this to stay registered.
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }

        updateVisibility(viewWidth, viewHeight);
        // Must follow updateVisibility because it reads visibleEnough.
        updateAutoStart();

        ViewGroup group = parentGroup;
        if (group != null) {
            boolean changed = false;
            if (visibleEnough) {
                centerDistance = computeCenterDistance(group, videoView);
                // Example: a distance of 120 followed by 120 causes no election, while 120
                // followed by 80 does. lastDistance starts at 0, so a view whose first distance is
                // 0 does not trigger one.
                if (centerDistance != lastDistance) changed = true;
                lastDistance = centerDistance;
                addToGroup(parentGroup, videoView);
            } else {
                removeFromGroup(group, videoView);
            }

            // Electing only on a change keeps repeated layout passes of a still view from
            // restarting or pausing anything.
            if (changed) {
                playMostVisible(parentGroup);
            }
        } else {
            // Without a scroll container there is no competition, so this view plays on its own
            // while it is visible enough and pauses otherwise.
            if (visibleEnough) {
                playIfVisible(videoView);
            } else {
                pauseIfPlaying(videoView);
            }
        }
    }

    /**
     * Returns the Euclidean distance between the two on-screen centers, truncated to int. Example:
     * a parent at (0,0) sized 1080x1920 has its center at (540,960); a child at (0,1200) sized
     * 1080x600 has its center at (540,1500), so dx is 0, dy is 540 and the result is 540. A hidden
     * child or an exception yields 0, the same value as a perfectly centered child.
     */
    private static int computeCenterDistance(View parent, View child) {
        if (parent == null || child == null || child.getVisibility() != View.VISIBLE) {
            return 0;
        }
        int[] loc1 = new int[2];
        int[] loc2 = new int[2];
        try {
            parent.getLocationOnScreen(loc1);
            child.getLocationOnScreen(loc2);
        } catch (Exception e) {
            return 0;
        }
        int cx1 = loc1[0] + parent.getWidth() / 2;
        int cy1 = loc1[1] + parent.getHeight() / 2;
        int cx2 = loc2[0] + child.getWidth() / 2;
        int cy2 = loc2[1] + child.getHeight() / 2;
        int dx = cx2 - cx1;
        int dy = cy2 - cy1;
        return (int) Math.sqrt(dx * dx + dy * dy);
    }

    private int getLastState() {
        return lastState.get();
    }

    public final void setLastState(int state) {
        lastState.set(state);
    }

    private boolean hasParentGroup() {
        return parentGroup != null;
    }

    private int getVisibleDistance() {
        // -1 stands for not visible enough; real distances are never negative.
        return visibleEnough ? centerDistance : -1;
    }

    private void requestRefresh() {
        refreshState();
    }

    private void setAutoPlayEnabled(boolean enabled) {
        autoPlayEnabled = enabled;
    }

    /**
     * Drops the whole list for the container, which affects every view registered under it, not
     * just this one.
     */
    private void release() {
        if (parentGroup != null) {
            synchronized (visibleViewsByGroup) {
                visibleViewsByGroup.remove(System.identityHashCode(parentGroup));
            }
        }
    }

    private void updateAutoStart() {
        if (autoStarted.get()) {
            return;
        }
        if (!hasWindowFocus || !visibleEnough) {
            return;
        }
        autoStarted.set(true);
    }

    private static int countInGroup(ViewGroup group) {
        if (group == null) {
            return 0;
        } else {
            synchronized (visibleViewsByGroup) {
                List<PtgVideoView> views = visibleViewsByGroup.get(System.identityHashCode(group));
                return views == null ? 0 : views.size();
            }
        }
    }

    // Visible enough means more than half of the view's area is on screen.
    private void updateVisibility(int w, int h) {
        if (videoView != null) {
            Rect globalVisibleRect = new Rect();
            boolean isVisible = videoView.getGlobalVisibleRect(globalVisibleRect);
            if (isVisible) {
                // The comparison is strict. For a 400x300 view, half the area is 60000: a visible
                // rect of 400x160 (64000) counts, while 400x150 (exactly 60000) does not.
                visibleEnough = globalVisibleRect.width() * globalVisibleRect.height() > w * h * 0.5f;
            } else {
                visibleEnough = false;
            }
        }
    }

    // Plays the view closest to the group's center and pauses the others.
    public final void playMostVisible(ViewGroup group) {
        if (group == null) {
            return;
        }
        synchronized (visibleViewsByGroup) {
            List<PtgVideoView> list = visibleViewsByGroup.get(System.identityHashCode(group));

            if (list == null || list.isEmpty()) {
                return;
            }

            PtgVideoView best = null;
            int minDist = Integer.MAX_VALUE;
            for (PtgVideoView ptgVideoView : list) {
                int distance = ptgVideoView.getVisibleDistance();
                // Negative distances are skipped, and the strict comparison makes the earliest
                // view in the list win a tie. If no distance qualifies, best stays null and every
                // view in the list is paused.
                if (distance < minDist && distance >= 0) {
                    minDist = distance;
                    best = ptgVideoView;
                }
            }

            // Runs under the lock, so other synchronized callers cannot change the list during the
            // loop.
            for (PtgVideoView item : list) {
                if (best == item) {
                    playIfVisible(item);
                } else {
                    pauseIfPlaying(item);
                }
            }
        }
    }

    public final void playIfVisible(PtgVideoView videoView) {
        // autoPlayEnabled is read from this manager even when the view passed in belongs to
        // another one.
        if (!autoPlayEnabled) {
            return;
        }
        if (videoView == null) {
            return;
        }
        if (!videoView.canAutoPlay()) {
            return;
        }
        if (STATE_PLAYING == videoView.getLastState()) {
            return;
        }
        if (!videoView.hasWindowFocus()) {
            return;
        }
        // The state is recorded before starting, so a repeated call returns at the STATE_PLAYING
        // check.
        videoView.setLastState(STATE_PLAYING);
        videoView.startVideo();
    }

    /**
     * Static because it needs no manager state, which lets removeFromGroup call it. It pauses
     * whenever the last state is not STATE_PAUSED, including the initial 0.
     */
    public static void pauseIfPlaying(PtgVideoView videoView) {
        if (videoView == null) {
            return;
        }
        if (STATE_PAUSED == videoView.getLastState()) {
            return;
        }
        videoView.setLastState(STATE_PAUSED);
        videoView.pauseVideo();
    }

    private void onWindowFocusChanged(boolean hasFocus) {
        this.hasWindowFocus = hasFocus;

        if (videoView == null) { return; }
        // Regaining focus inside a container re-elects across the group rather than simply playing
        // this view; losing focus pauses only this view.
        if (hasWindowFocus) {
            if (parentGroup != null) {
                playMostVisible(parentGroup);
            } else if (visibleEnough) {
                playIfVisible(videoView);
            }
        } else {
            pauseIfPlaying(videoView);
        }
    }

    private static void addToGroup(ViewGroup group, PtgVideoView videoView) {
        synchronized (visibleViewsByGroup) {
            int key = System.identityHashCode(group);
            List<PtgVideoView> list = visibleViewsByGroup.get(key);
            if (list == null) {
                list = new ArrayList<PtgVideoView>();
                visibleViewsByGroup.put(key, list);
            }
            // refreshState adds the view on every refresh while it is visible, so this check keeps
            // the list free of duplicates.
            if (!list.contains(videoView)) {
                list.add(videoView);
            }
        }
    }

    private static void removeFromGroup(ViewGroup group, PtgVideoView videoView) {
        if (group == null || videoView == null) return;
        synchronized (visibleViewsByGroup) {
            List<PtgVideoView> list = visibleViewsByGroup.get(System.identityHashCode(group));
            // The view is paused only if it was registered, so removing an unregistered view has
            // no effect.
            if (list != null && list.contains(videoView)) {
                list.remove(videoView);
                pauseIfPlaying(videoView);
            }
        }
    }

    public VideoVisibilityManager(PtgVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * Keeps listening until refreshState has recorded a nonzero size, then unregisters itself.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (videoView == null) {
                return;
            }
            refreshState();
            if (viewWidth <= 0 || viewHeight <= 0) {
                return;
            }
            videoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    };

    /**
     * Ignores scrolls when the last refresh found no container. Each event cancels the pending
     * refresh and posts a new one, so only the last event in a burst refreshes.
     */
    public final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (videoView == null || parentGroup == null) {
                return;
            }
            if (pendingScrollRunnable != null) {
                handler.removeCallbacks(pendingScrollRunnable);
            }
            pendingScrollRunnable = new Runnable() {
                @Override
                public void run() {
                    refreshState();
                }
            };
            handler.postDelayed(pendingScrollRunnable, FRAME_DELAY_MS);
        }
    };

    private void onAttachedToWindow() {
        try {
            if (videoView == null) {
                return;
            }
            refreshState();
            // The scroll listener is kept only when a container exists; any exception during
            // attachment is swallowed.
            if (parentGroup != null) {
                videoView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
            } else {
                videoView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            }
            videoView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        } catch (Exception e) {

        }
    }

    public final void onDetachedFromWindow() {
        try {
            if (videoView == null) {
                return;
            }
            ViewTreeObserver observer = videoView.getViewTreeObserver();
            // A ViewTreeObserver that is no longer alive throws when listeners are removed, hence
            // the isAlive check.
            if (observer != null && observer.isAlive()) {
                if (scrollListener != null) {
                    observer.removeOnScrollChangedListener(scrollListener);
                }
                if (globalLayoutListener != null) {
                    observer.removeOnGlobalLayoutListener(globalLayoutListener);
                }
            }
            // Leaving the group also pauses the view if it was registered.
            removeFromGroup(parentGroup, videoView);
        } catch (Exception e) {

        }
    }
}
