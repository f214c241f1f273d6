/*
 * Tracks whether the app has a visible activity, using activity lifecycle callbacks registered
 * once on the Application, and notifies listeners on foreground and background transitions. The
 * callbacks remember the hash of the latest started or resumed activity. A start or resume while
 * no hash is recorded means foreground, and stopping the recorded activity means background.
 * Before any transition is seen, the state is seeded from whether the current process is the
 * package's main process.
 */
package com.ss.android.socialbase.downloader.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.api.ExceptionLogger;
import com.ss.android.socialbase.downloader.utils.ProcessUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ForegroundMonitor {

    /**
     * Hash of the current foreground activity, or 0 when there is none; transitions are detected
     * by comparing against it.
     */
    private int activityHash;
    private ForegroundConfig foregroundConfig;

    public interface ForegroundConfig {
    }

    public interface ForegroundListener {//The listener of foreground state

        @MainThread
        void onForeground();

        @MainThread
        void onBackground();

    }

    private final List<ForegroundListener> listeners = new ArrayList<>();
    private volatile int foregroundState = -1;//-1: Unknown,0:background,1:foreground
    private Application application;
    private WeakReference<Activity> foregroundActivity;
    /**
     * True between onActivityPaused and the next start, resume or stop; isForegroundActive uses it
     * to exclude a paused foreground.
     */
    private volatile boolean paused = false;

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application
            .ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        // Example: A starts (hash goes from 0 to A, foreground fires); B starts (A to B, no
        // event); A stops (no match, nothing happens); B stops (match, reset to 0, background
        // fires).
        @Override
        public void onActivityStarted(Activity activity) {
            foregroundActivity = new WeakReference<>(activity);
            int oldHash = activityHash;
            int newHash = (activity != null) ? activity.hashCode() : oldHash;
            activityHash = newHash;
            paused = false;
            if (oldHash == 0) {
                ForegroundMonitor.this.notifyForeground();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            int oldid = activityHash;
            paused = false;
            int newId = activity != null ? activity.hashCode() : oldid;
            activityHash = newId;
            if (oldid == 0) {
                ForegroundMonitor.this.notifyForeground();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Records the hash when none is set, so that the following stop of this activity still
            // produces a background event.
            paused = true;
            if (activityHash == 0 && activity != null) {
                activityHash = activity.hashCode();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (activity != null && activity.hashCode() == activityHash) {
                activityHash = 0;
                ForegroundMonitor.this.notifyBackground();
            }
            paused = false;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    private static class InstanceHolder {
        private static final ForegroundMonitor instance = new ForegroundMonitor();

        public static ForegroundMonitor getInstance() {
            return instance;
        }
    }

    public static ForegroundMonitor getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Only an Application context is accepted. The unlocked check returns early on repeat calls,
     * and the locked check makes sure the callbacks are registered once.
     */
    public void init(Context context) {
        if (application != null || !(context instanceof Application)) {
            return;
        }
        synchronized (this) {
            if (application == null) {
                application = ((Application) context);
                application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        }
    }

    public void setConfig(ForegroundConfig config) {
        foregroundConfig = config;
    }

    /**
     * Null and duplicate listeners are ignored.
     */
    public void addListener(final ForegroundListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(final ForegroundListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Returns true when the last recorded state is foreground. While the state is still unknown,
     * it computes and caches whether this is the main process, and that value stands until the
     * first lifecycle transition replaces it.
     */
    public boolean isInMainProcess() {
        int state = foregroundState;
        if (state == -1) {
            state = checkMainProcess() ? 1 : 0;
            foregroundState = state;
        }
        return state == 1;
    }

    public boolean isForegroundActive() {
        return isInMainProcess() && !paused;
    }

    /**
     * Copies the listeners under the lock and returns null when there are none, so notifications
     * run outside the lock and listeners may add or remove themselves during a callback.
     */
    private Object[] snapshotListeners() {
        Object[] result = null;
        synchronized (listeners) {
            if (listeners.size() > 0) {
                result = listeners.toArray();
            }
        }
        return result;
    }

    private void notifyForeground() {
        // The state is set before listeners run, so a listener that calls isInMainProcess sees the
        // new value.
        foregroundState = 1;
        Object[] realList = snapshotListeners();
        if (realList != null) {
            for (Object item : realList) {
                ((ForegroundListener) item).onForeground();
            }
        }
    }

    private void notifyBackground() {
        foregroundState = 0;
        Object[] realList = snapshotListeners();
        if (realList != null) {
            for (Object aRealList : realList) {
                ((ForegroundListener) aRealList).onBackground();
            }
        }

    }

    private ForegroundMonitor() {

    }

    /**
     * Compares the package name with the current process name; returns false when init has not run
     * or on any error.
     */
    private boolean checkMainProcess() {
        try {
            Context context = application;
            if (context == null) {
                return false;
            }
            context.getSystemService(Context.ACTIVITY_SERVICE);
            String appProcessName = context.getPackageName();
            String processName = ProcessUtils.getProcessName(context);
            return TextUtils.equals(appProcessName, processName);
        } catch (Throwable e) {
            ExceptionLogger.log(e);
        }
        return false;
    }
}
