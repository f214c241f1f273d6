/*
 * Builds a LaunchInterface whose class is looked up by name through ClassLoaderRegistry and
 * forwards Activity lifecycle calls to it. Each constructor creates the resolved class through its
 * no-argument constructor, falls back to LaunchManger when no class comes back or creation throws,
 * and then passes its own arguments to the launcher. launcher is null until the load callback runs
 * and again after onDestroy, and each lifecycle method skips its call while it is null.
 */
package ad.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cj.mobile.adsdk.lib.helper.imp.LaunchManger;
import cj.mobile.adsdk.lib.helper.interfaces.LaunchInterface;
import cj.mobile.adsdk.lib.model.AdSlot;

/**
 * 互动跳转助手
 */
public final class LaunchHelper {
    /**
     * 互动跳转管理类
     */
    public LaunchInterface launcher;

    public static final String ADVERT_INFO_KEY = "advertInfo";
    public static final String TAG = "PtgLaunchHelperTag";

    private static LaunchInterface getLauncher(LaunchHelper helper) {
        return helper.launcher;
    }

    private static LaunchInterface setLauncher(LaunchHelper helper, LaunchInterface launcher) {
        helper.launcher = launcher;
        return launcher;
    }

    /**
     * 创建
     * @param activity activity
     * @param slot 广告Slot
     * @param advert 广告信息
     */
    public LaunchHelper(final Activity activity, final AdSlot slot, final AdInfo advert) {
        // This constructor passes the slot and advert to iD, then the activity to iV and then to
        // hJ, in that order.
        ClassLoaderRegistry.get(NameResolver.resolve("LaunchManger"), new LoadCallback() {
            @Override
            public void onLoad(Object clazz) {
                try {
                    if (clazz != null) {
                        java.lang.reflect.Constructor constructor = ((Class) clazz).getConstructor();
                        launcher = (LaunchInterface) constructor.newInstance();
                    } else {
                        launcher = new LaunchManger();
                    }
                } catch (Exception e) {
                    // Any failure, including a class that does not implement LaunchInterface, ends
                    // in the LaunchManger fallback, so the calls below always have a launcher.
                    launcher = new LaunchManger();
                }
                launcher.iD(slot, advert);
                launcher.iV(activity);
                launcher.hJ(activity);
            }
        });
    }

    /**
     * Variant for a Context and Intent; the context, the intent and both flags go unchanged to
     * hPtj.
     */
    public LaunchHelper(final Context context, final Intent intent,
                        final boolean res, final boolean takePermission) {
        ClassLoaderRegistry.get(NameResolver.resolve("LaunchManger"), new LoadCallback() {
            @Override
            public void onLoad(Object clazz) {
                try {
                    if (clazz != null) {
                        java.lang.reflect.Constructor constructor = ((Class) clazz).getConstructor();
                        launcher = (LaunchInterface) constructor.newInstance();
                    } else {
                        launcher = new LaunchManger();
                    }
                } catch (Exception e) {
                    launcher = new LaunchManger();
                }
                launcher.hPtj(context, intent, res, takePermission);
            }
        });
    }

    /**
     * 停止
     * @param ctx activity
     */
    public void onStop(Activity ctx) {
        if (launcher == null) return;
        launcher.oP(ctx);
    }

    /**
     * 暂停
     * @param ctx activity
     */
    public void onPause(Activity ctx) {
        if (launcher == null) return;
        launcher.oR(ctx);
    }

    /**
     * 销毁
     * @param ctx activity
     */
    public void onDestroy(Activity ctx) {
        if (launcher == null) return;
        launcher.oD(ctx);
        // Clearing the reference makes later lifecycle calls do nothing once the destroy step has
        // run.
        launcher = null;
    }

    /**
     * 恢复
     * @param ctx activity
     */
    public void onResume(Activity ctx) {
        if (launcher == null) return;
        launcher.oS(ctx);
    }

}
