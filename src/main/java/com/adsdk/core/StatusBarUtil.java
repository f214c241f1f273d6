/*
 * Changes how a window's status bar looks: it makes the bar transparent with content drawn beneath
 * it, and it switches the icons between dark and light. The icons are switched through the stock
 * light-status-bar flag, the MIUI extra window flag or the Meizu hidden layout field, the last two
 * reached by reflection. applyDarkMode picks one route by SDK level and returns a code naming the
 * route that ran. The vendor helpers report success only when every reflective step succeeds. A
 * double-checked singleton holds the minimum SDK used for that choice.
 */
package com.adsdk.core;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏工具类
 * 
 * 功能：
 * - 状态栏颜色设置
 * - 沉浸式状态栏实现
 * - 深色模式适配
 * - 适配Android 6.0+、小米MIUI、魅族Flyme
 */
public class StatusBarUtil {

    private volatile static StatusBarUtil instance; // 单例实例

    /**
     * Minimum SDK level at which applyDarkMode takes the flag-based path; below it the MIUI and
     * Meizu reflection routes are tried instead.
     */
    private int darkModeMinSdk = 23; // 深色模式最小SDK版本（Android 6.0）

    /**
     * 设置MIUI深色模式
     * 
     * @param window 窗口
     * @param darkMode 是否设置为深色模式
     */
    private static void setMiuiDarkMode(Window window, boolean darkMode) {
        // With darkMode false no vendor flag is touched and only LAYOUT_FULLSCREEN is set, which
        // also drops an earlier light-status-bar flag, because setSystemUiVisibility replaces the
        // whole flag set.
        if (window != null) {
            if (darkMode) {
                Class<? extends Window> clazz = window.getClass();
                try {
                    int darkModeFlag = 0;
                    // This class exists only on MIUI; elsewhere forName throws and control jumps
                    // to the catch, which applies the same system UI flags without the vendor
                    // flag.
                    Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    darkModeFlag = field.getInt(layoutParams);
                    Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                    if (darkMode) {
                        //状态栏显示深色
                        extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                    } else {
                        //状态栏显示浅色
                        extraFlagField.invoke(window, 0, darkModeFlag);
                    }
                    // LIGHT_STATUS_BAR draws the status bar icons dark, and LAYOUT_FULLSCREEN lets
                    // content extend beneath the bar.
                    if (darkMode) {
                        //设置状态栏字体和图标颜色为深色
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        //还原状态栏字体和图标颜色
                        window.getDecorView().setSystemUiVisibility(View.STATUS_BAR_VISIBLE);
                    }

                } catch (Exception e) {
                    // Reached on any device that lacks the MIUI class or method; the stock flags
                    // are still applied, so dark icons do not depend on the vendor path.
                    e.printStackTrace();
                    View decor = window.getDecorView();
                    if (darkMode) {
                        //状态栏透明且黑色字体
                        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        //清除黑色字体
                        decor.setSystemUiVisibility(View.STATUS_BAR_VISIBLE);
                    }
                }
            } else {
                //非深色模式：仅让布局延伸到状态栏下
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * 获取资源尺寸
     * 
     * @param resources 资源对象
     * @param identifier 资源标识符
     * @return 尺寸值（像素）
     */
    private static int getResourceDimen(Resources resources, String identifier) {
        int result = 0;
        // getIdentifier returns 0 when no framework dimension has this name, so the result stays 0
        // instead of throwing.
        int resourceId = resources.getIdentifier(identifier, "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获取单例实例
     * 
     * @return StatusBarUtil实例
     */
    public static StatusBarUtil getInstance() {
        // Double-checked locking: the unsynchronized test skips the lock once the instance exists,
        // and the volatile field lets other threads see a fully built instance.
        if (instance == null) {
            synchronized (StatusBarUtil.class) {
                if (instance == null) {
                    instance = new StatusBarUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 设置魅族Flyme深色模式
     * 
     * @param window 窗口
     * @param dark 是否设置为深色模式
     * @return 是否设置成功
     */
    private static boolean setMeizuDarkMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams winParams = window.getAttributes();
                // Both fields exist only in Meizu's framework; elsewhere getDeclaredField throws,
                // the catch swallows it and the method returns false.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");

                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);

                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(winParams);

                // Example: a value of 0b0100 with a bit of 0b0001 becomes 0b0101 when dark and
                // returns to 0b0100 when cleared; the other bits in meizuFlags are untouched.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }

                meizuFlags.setInt(winParams, value);


                // The changed params take effect only once they are written back with
                // setAttributes.
                window.setAttributes(winParams);
                result = true;

            } catch (Exception ignore) {

            }

        }

        return result;
    }

    /**
     * 获取状态栏高度
     * 
     * @param enabled 为false时直接返回0
     * @return 状态栏高度（像素）
     */
    private static int getStatusBarHeight(boolean enabled) {

        //获取status_bar_height资源的ID
        //根据资源ID获取响应的尺寸值

        int result = 0;

        // Reads the system-wide status_bar_height dimension; a false argument or an absent
        // resource both give 0.
        if (enabled) {
            Resources resources = Resources.getSystem();
            int resourcesId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourcesId > 0) {
                result = resources.getDimensionPixelSize(resourcesId);
            }
        }
        
        return result;
    }

    /**
     * 判断是否支持深色模式
     * 
     * @return 是否支持
     */
    private static boolean isDarkModeSupported() {
        return true;
    }

    /**
     * 设置状态栏深色模式
     * 
     * @param window 窗口
     * @return 反馈代码
     */
    private int applyDarkModeDefault(Window window) {
        int result = 0;
        // Codes: 3 means the SDK-level path ran, and it is returned whether or not the MIUI flag
        // was set; 1 means MIUI reflection succeeded, 2 means Meizu succeeded, and 0 means nothing
        // was applied. Example: on SDK 22, a Meizu device fails the MIUI attempt and returns 2.
        if (Build.VERSION.SDK_INT >= darkModeMinSdk) {
            setMiuiDarkMode(window, true);
            result = 3;
        } else if (setMiuiDarkModeCompat(window, true)) {
            result = 1;
        } else if (setMeizuDarkMode(window, true)) {
            result = 2;
        }
        return result;
    }

    /**
     * 设置状态栏深色模式
     * 
     * @param window 窗口
     * @param dark 是否设置为深色模式
     * @return 反馈代码
     */
    private int applyDarkMode(Window window, boolean dark) {
        int result = 0;
        // Chooses the route as applyDarkModeDefault does, but passes dark through so light icons
        // can be restored. MIUI is tried before Meizu, so a device that accepts both gets only the
        // MIUI flag.
        if (Build.VERSION.SDK_INT >= darkModeMinSdk) {
            setMiuiDarkMode(window, dark);
            result = 3;
        } else if (setMiuiDarkModeCompat(window, dark)) {
            result = 1;
        } else if (setMeizuDarkMode(window, dark)) {
            result = 2;
        }

        return result;
    }

    /**
     * 兼容性设置MIUI深色模式
     * 
     * @param window 窗口
     * @param darkMode 是否设置为深色模式
     * @return 是否设置成功
     */
    private static boolean setMiuiDarkModeCompat(Window window, boolean darkMode) {
        boolean result = false;
        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                //only MIUI
                if (darkMode) {
                    //状态栏显示深色
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //状态栏显示浅色
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                // Set only after the reflective invoke returns, so true means the MIUI flag call
                // completed; any failed lookup leaves it false.
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 判断是否支持透明状态栏
     * 
     * @return 是否支持
     */
    private static boolean isTranslucentSupported() {
        return true;
    }

    /**
     * 设置透明状态栏
     * 
     * @param window 窗口
     * @return 是否设置成功
     */
    public static boolean setTransparentStatus(Window window) {
        boolean result = false;
        if (window != null) {
            // isTranslucentSupported always returns true, so execution always takes the else
            // branch.
            if (!isTranslucentSupported()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                if (!isTranslucentSupported()) {
                    return false;
                }

                // The translucent flags must be cleared, because setStatusBarColor has no effect
                // while FLAG_TRANSLUCENT_STATUS is set.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                window.getDecorView().setSystemUiVisibility(visibility);
                // The status bar color applies only while the window draws the system bar
                // backgrounds, so this flag is set before the color.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                window.setStatusBarColor(Color.TRANSPARENT);
            }
            result = true;
        }
        return result;
    }

    /**
     * 私有构造函数（单例模式）
     */
    private StatusBarUtil() {

    }
}
