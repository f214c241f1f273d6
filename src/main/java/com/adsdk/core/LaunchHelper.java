/*
 * Wraps a LaunchInterface obtained through ConfigLoader. Each constructor asks for the class that
 * ClassNameResolver.resolve("LaunchManger") names. It creates that class through its public
 * no-argument constructor, or falls back to the bundled LaunchManger, then passes the
 * constructor's arguments to the new instance. The lifecycle methods forward to launcher only
 * after the callback has set it, so earlier calls are skipped. onDestroy clears the field, and
 * later lifecycle calls then do nothing.
 */
package com.adsdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torvalia.adsdk.lib.helper.imp.LaunchManger;
import com.torvalia.adsdk.lib.helper.interfaces.LaunchInterface;
import com.torvalia.adsdk.lib.model.AdSlot;

import java.lang.reflect.Constructor;

/**
 * Launch business handler - Transparent pass-through
 * LaunchHelper只需要获取实例并直接调用其所有函数，不用做任何其他业务逻辑的调整；
 * 不用对调用参数做任何校验、封装。
 */
public final class LaunchHelper {
    public static final String TAG = "AcmeLaunchHelperTag";
    public static final String KEY_ADVERT_INFO = "advertInfo";
    /**
     * Null until a loader callback assigns it, and null again after onDestroy; every lifecycle
     * method checks for null before use.
     */
    public LaunchInterface launcher;

    public LaunchHelper(final Activity activity, final AdSlot adSlot, final AdData adData) {
        ConfigLoader.get(ClassNameResolver.resolve("LaunchManger"), new LoaderCallback() {
            @Override
            public void onLoad(Object o) {
                // The callback result is treated as a Class or null; null selects the bundled
                // LaunchManger.
                Class<?> clazz = (Class<?>) o;
                // Instantiate the loaded class, falling back to the built-in LaunchManger
                try {
                    if (clazz != null) {
                        Constructor<?> constructor = clazz.getConstructor();
                        launcher = (LaunchInterface) constructor.newInstance();
                    } else {
                        launcher = new LaunchManger();
                    }
                } catch (Exception e) {
                    launcher = new LaunchManger();
                }
                // With the activity form, the slot and ad data are passed first, then the activity
                // twice through iV and hJ, in that order.
                launcher.iD(adSlot, adData);
                launcher.iV(activity);
                launcher.hJ(activity);
            }
        });
    }

    public LaunchHelper(final Context context, final Intent intent, final boolean isUseHref, final boolean isUseUX) {
        ConfigLoader.get(ClassNameResolver.resolve("LaunchManger"), new LoaderCallback() {
            @Override
            public void onLoad(Object o) {
                Class<?> clazz = (Class<?>) o;
                // Instantiate the loaded class, falling back to the built-in LaunchManger
                try {
                    if (clazz != null) {
                        Constructor<?> constructor = clazz.getConstructor();
                        launcher = (LaunchInterface) constructor.newInstance();
                    } else {
                        launcher = new LaunchManger();
                    }
                } catch (Exception e) {
                    launcher = new LaunchManger();
                }
                // The Intent form makes only this single call; it never receives slot or ad data.
                launcher.hPtj(context, intent, isUseHref, isUseUX);
            }
        });
    }

    public void onDestroy(Activity activity){
        if (launcher != null) {
            // oD is forwarded before the field is cleared, so the launcher gets it once; a second
            // onDestroy finds null and does nothing.
            launcher.oD(activity);
            launcher = null;
        }
    }

    public void onStart(Activity activity){
        if (launcher != null) {
            launcher.oS(activity);
        }
    }

    public void onResume(Activity activity){
        if (launcher != null) {
            launcher.oR(activity);
        }
    }

    public void onPause(Activity activity){
        if (launcher != null) {
            launcher.oP(activity);
        }
    }
}
