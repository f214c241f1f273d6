/*
 * Tracks whether the app has started activities by counting onActivityStarted and
 * onActivityStopped calls from lifecycle callbacks registered once in init. The count and the
 * foreground flag are static and shared by all callers. When a start arrives at a count of zero, a
 * "launchApp" tracking URL is reported; when a stop brings the count to zero, an "exitApp" URL is
 * reported. Both URLs come from the configured token template with device parameters appended, so
 * init must run before any transition can be observed.
 */
package com.adsdk.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class ForegroundMonitor {

    /**
     * Eagerly created single instance; the constructor is private, so getInstance is the only way
     * to reach init.
     */
    private static final ForegroundMonitor INSTANCE = new ForegroundMonitor();

    /**
     * Set false when a start arrives at count zero and true when a stop brings the count to zero.
     */
    private static boolean isForeground = false;
    /**
     * Number of activities started but not yet stopped; it is seeded by init and then changed only
     * by the lifecycle callbacks.
     */
    private static int activityCount = 0;

    private final LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks();
    private volatile boolean initialized;

    private ForegroundMonitor() {
    }

    public static int getActivityCount() {
        return activityCount;
    }

    /**
     * Returns the value before the increment, e.g. 2 becomes 3 and 2 is returned.
     */
    public static int incrementActivityCount() {
        int i = activityCount;
        activityCount = i + 1;
        return i;
    }

    public static ForegroundMonitor getInstance() {
        return INSTANCE;
    }

    public static boolean setForeground(boolean fg) {
        isForeground = fg;
        return fg;
    }

    // reads ActivityThread.mActivities via reflection to see whether any activity already exists
    private static int hasActivityThreadActivities() {
        boolean hasActivities = false;
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThreadMethod = activityThreadClass.getMethod("currentActivityThread");
            Object activityThread = currentActivityThreadMethod.invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<?, ?> activities = (Map<?, ?>) activitiesField.get(activityThread);
            if (activities != null && activities.size() > 0) {
                hasActivities = true;
            }
        } catch (Throwable ignored) {
        }
        return hasActivities ? 1 : 0;
    }

    /**
     * Like incrementActivityCount, returns the value before the change.
     */
    public static int decrementActivityCount() {
        int i = activityCount;
        activityCount = i - 1;
        return i;
    }

    /**
     * Reports true whenever it cannot decide (null context, no ActivityManager, no process list,
     * or no process whose name equals the package name); it returns false only when that process
     * is foreground or visible.
     */
    public static boolean isAppInBackground(Context context) {
        if (context == null) return true;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return true;

        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = am.getRunningAppProcesses();
        if (appProcessInfoList == null) return true;

        String packageName = context.getPackageName();

        for (ActivityManager.RunningAppProcessInfo info : appProcessInfoList) {
            if (!info.processName.equals(packageName)) {
                continue;
            }
            return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
        }
        return true;
    }

    /**
     * Seeds the count with 0 or 1 so that an activity created before init does not make the next
     * start look like a launch. getApplicationContext must return an Application, or the cast
     * throws.
     */
    public final void init(Context context) {
        synchronized (ForegroundMonitor.class) {
            if (!this.initialized) {
                activityCount = hasActivityThreadActivities();
                Application application = (Application) context.getApplicationContext();
                application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }
            // Setting the flag inside the lock means repeated calls never register the callbacks
            // twice.
            this.initialized = true;
        }
    }

    public static final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public final void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPostDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPostPaused(Activity activity) {
        }

        @Override
        public void onActivityPostResumed(Activity activity) {
        }

        @Override
        public void onActivityPostSaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityPostStarted(Activity activity) {
        }

        @Override
        public void onActivityPostStopped(Activity activity) {
        }

        @Override
        public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPreDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPrePaused(Activity activity) {
        }

        @Override
        public void onActivityPreResumed(Activity activity) {
        }

        @Override
        public void onActivityPreSaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityPreStarted(Activity activity) {
        }

        @Override
        public void onActivityPreStopped(Activity activity) {
        }

        @Override
        public final void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            // A count of zero means no activity was started before this one, so this start is
            // treated as a launch.
            if (ForegroundMonitor.getActivityCount() == 0) {
                ForegroundMonitor.setForeground(false);
                DeviceInfoProvider.refresh();
                String token = AppConfig.getInstance().token;
                if (!TextUtils.isEmpty(token)) {
                    // The template's placeholders are filled in, e.g. "...a=__ACTION__&d=__DATA__"
                    // becomes "...a=launchApp&d=" followed by the URL-encoded "{}".
                    String replace = token.replace("__ACTION__", "launchApp");
                    String urlEncode = CommonUtil.urlEncode("{}");
                    String replace2 = replace.replace("__DATA__", urlEncode);
                    TrackReporter.getInstance().report(UrlBuilder.build(replace2, DeviceInfoProvider.getUrlParams()));
                }
            }
            // The increment comes after the check, so only the first start of a run is reported.
            ForegroundMonitor.incrementActivityCount();
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            // The guard keeps the count from going below zero when a stop arrives without a
            // matching counted start.
            if (ForegroundMonitor.getActivityCount() > 0) {
                ForegroundMonitor.decrementActivityCount();
            }
            // Also fires when the count was already zero, so an unmatched stop still reports
            // "exitApp".
            if (ForegroundMonitor.getActivityCount() <= 0) {
                ForegroundMonitor.setForeground(true);
                DeviceInfoProvider.refresh();
                String token = AppConfig.getInstance().token;
                if (!TextUtils.isEmpty(token)) {
                    String replace = token.replace("__ACTION__", "exitApp");
                    String urlEncode = CommonUtil.urlEncode("{}");
                    String replace2 = replace.replace("__DATA__", urlEncode);
                    TrackReporter.getInstance().report(UrlBuilder.build(replace2, DeviceInfoProvider.getUrlParams()));
                }
            }
        }
    }
}
