/*
 * Keeps a process-wide count of started activities and turns the 0-to-1 and 1-to-0 transitions
 * into foreground and background signals. init registers the nested lifecycle callbacks once and
 * seeds the count. After that, onActivityStarted and onActivityStopped drive the static counter
 * and the inBackground flag. Each transition fills the configured template with launchApp or
 * exitApp, encrypts it with the SDK key and hands it to EventReporter; nothing is reported when
 * the template is empty. isAppBackground is a separate check that asks ActivityManager instead of
 * reading the counter.
 */
package ad.mobile;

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

public class AppStateTracker {
    
    private static final AppStateTracker instance = new AppStateTracker();
    
    /**
     * Number of activities between onStart and onStop, seeded by init and then written without a
     * lock by the lifecycle callbacks, which Android delivers on the main thread.
     */
    private static int activityCount = 0;
    
    private volatile boolean initialized;
    private final LifecycleCallbacks lifecycleCallbacks;
    
    /**
     * Only the started and stopped hooks do work; every other hook is empty.
     */
    public static final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {}
        
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
        
        @Override
        public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {}
        
        @Override
        public void onActivityPreStarted(Activity activity) {}
        
        @Override
        public void onActivityStarted(Activity activity) {
            // The check runs before the increment, so only the first activity to start after the
            // count reached zero reports launchApp; e.g. starting two activities moves the count
            // 0→1 (reported) then 1→2 (silent).
            if (AppStateTracker.getActivityCount() == 0) {
                // 应用从后台回到前台
                AppStateTracker.setBackground(false);
                SdkConfig2.prepare();
                String template = ConfigHolder.get().template;
                
                if (!TextUtils.isEmpty(template)) {
                    // The __ACTION__ placeholder becomes launchApp and __DATA__ becomes the
                    // URL-encoded empty JSON object; the filled string is encrypted with the SDK
                    // key before it is reported.
                    String data = template.replace("__ACTION__", "launchApp").replace("__DATA__", CommonUtils.urlEncode("{}"));
                    String encryptedData = CryptoUtil.encrypt(data, SdkConfig2.getKey());
                    EventReporter.getInstance().report(encryptedData);
                }
            }
            AppStateTracker.incrementActivityCount();
        }
        
        @Override
        public void onActivityPostStarted(Activity activity) {}
        
        @Override
        public void onActivityPreResumed(Activity activity) {}
        
        @Override
        public void onActivityResumed(Activity activity) {}
        
        @Override
        public void onActivityPostResumed(Activity activity) {}
        
        @Override
        public void onActivityPrePaused(Activity activity) {}
        
        @Override
        public void onActivityPaused(Activity activity) {}
        
        @Override
        public void onActivityPostPaused(Activity activity) {}
        
        @Override
        public void onActivityPreStopped(Activity activity) {}
        
        @Override
        public void onActivityStopped(Activity activity) {
            // The guard keeps the count from going below zero when a stop arrives for an activity
            // the counter never saw start, since init seeds at most 1.
            if (AppStateTracker.getActivityCount() > 0) {
                AppStateTracker.decrementActivityCount();
            }
            
            // Uses <= rather than == so a stop seen while the count is already zero still reports
            // exitApp; e.g. with two started activities the stops move 2→1 (silent) then 1→0
            // (exitApp reported).
            if (AppStateTracker.getActivityCount() <= 0) {
                // 应用进入后台
                AppStateTracker.setBackground(true);
                SdkConfig2.prepare();
                String template = ConfigHolder.get().template;
                
                if (!TextUtils.isEmpty(template)) {
                    String data = template.replace("__ACTION__", "exitApp").replace("__DATA__", CommonUtils.urlEncode("{}"));
                    String encryptedData = CryptoUtil.encrypt(data, SdkConfig2.getKey());
                    EventReporter.getInstance().report(encryptedData);
                }
            }
        }
        
        @Override
        public void onActivityPostStopped(Activity activity) {}
        
        @Override
        public void onActivityPreSaveInstanceState(Activity activity, Bundle outState) {}
        
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        
        @Override
        public void onActivityPostSaveInstanceState(Activity activity, Bundle outState) {}
        
        @Override
        public void onActivityPreDestroyed(Activity activity) {}
        
        @Override
        public void onActivityDestroyed(Activity activity) {}
        
        @Override
        public void onActivityPostDestroyed(Activity activity) {}
    }
    
    private AppStateTracker() {
        this.lifecycleCallbacks = new LifecycleCallbacks();
    }
    
    /**
     * 获取实例
     */
    public static AppStateTracker getInstance() {
        return instance;
    }
    
    /**
     * 初始化生命周期监听
     */
    public final void init(Context context) {
        // The class lock plus the initialized flag make repeated or concurrent calls register the
        // callbacks only once.
        synchronized (AppStateTracker.class) {
            if (!initialized) {
                // The seed is 0 or 1, never the real number of existing activities.
                int initialCount = getInitialActivityCount();
                activityCount = initialCount;
                Context appContext = context.getApplicationContext();
                // The cast requires the application context to be an Application instance.
                Application application = (Application) appContext;
                application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                initialized = true;
            }
        }
    }
    
    /**
     * 设置应用是否在后台
     */
    private static boolean inBackground;
    
    /**
     * Returns its argument unchanged.
     */
    public static boolean setBackground(boolean background) {
        inBackground = background;
        return background;
    }
    
    /**
     * 判断应用是否在后台
     */
    public static boolean isAppBackground(Context context) {
        // Each case where the state cannot be determined (no context, no ActivityManager, no
        // process list, or no process named after the package) is answered as background.
        if (context == null) {
            return true;
        }
        
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return true;
        }
        
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        if (runningProcesses == null) {
            return true;
        }
        
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            // Only a process whose name equals the package name counts, so the app's other named
            // processes are skipped.
            if (!processInfo.processName.equals(packageName)) {
                continue;
            }
            
            int importance = processInfo.importance;
            // Foreground or visible importance means not in background; any other level, such as
            // service or cached, counts as background.
            return importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && 
                   importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
        }
        
        return true;
    }
    
    /**
     * 获取当前Activity计数
     */
    public static int getActivityCount() {
        return activityCount;
    }
    
    /**
     * 增加Activity计数
     */
    public static int incrementActivityCount() {
        // Post-increment: returns the count before the change, e.g. 3 when the count moves from 3
        // to 4.
        return activityCount++;
    }
    
    /**
     * 减少Activity计数
     */
    public static int decrementActivityCount() {
        // Also returns the value before the change, e.g. 1 when the count moves from 1 to 0.
        return activityCount--;
    }
    
    /**
     * 获取初始的Activity数量
     */
    private static int getInitialActivityCount() {
        try {
            // Reads the framework's ActivityThread.mActivities map through reflection; any failure
            // along the way yields 0.
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThreadMethod = activityThreadClass.getMethod("currentActivityThread", new Class[0]);
            Object activityThread = currentActivityThreadMethod.invoke(null, new Object[0]);
            Field mActivitiesField = activityThreadClass.getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            Map activities = (Map) mActivitiesField.get(activityThread);
            // A non-empty map gives 1, not its size, so three existing activities still seed the
            // counter at 1.
            return (activities == null || activities.size() <= 0) ? 0 : 1;
        } catch (Throwable e) {
            return 0;
        }
    }
}
