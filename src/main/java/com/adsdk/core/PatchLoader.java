/*
 * Coordinates plugin patches through one lazily created PluginManager and one shared
 * PatchCallback. loadPatch saves a newer PatchConfig in PluginStore and hands its plugins to
 * PluginInstaller, startPreload runs PatchPreloader.PreloadTask on a new thread, and
 * loadClassAsync forwards class lookups to the manager. loadClassAsync only reaches a manager
 * after loadPatch, startPreload or initManager has run once. PatchCallback sends log calls to
 * ReportSender and checks the patch version that a loaded dex reports.
 */
package com.adsdk.core;

import android.content.Context;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 广告插件加载器
 * 
 * 功能：
 * - 保存并安装补丁中的插件
 * - 启动插件的预加载
 * - 通过插件管理器加载类
 */
public final class PatchLoader {
    /**
     * Created once by getManager from the first non-null context and kept after that; it is null
     * until then, which is what loadClassAsync tests.
     */
    private static PluginManager manager; // 插件管理器实例
    private static PatchCallback listener = new PatchCallback(); // 补丁回调监听器

    /**
     * 加载广告插件
     *
     * @param context 上下文
     * @param patchInfo 补丁信息
     */
    public static void loadPatch(Context context, PatchConfig patchInfo) {
        if (context == null) {
            return;
        }
        PluginManager pluginManager = getManager(context);
        PatchCallback callback = listener;
        if (patchInfo != null) {
            // 比较版本并保存更新的补丁信息
            PatchConfig cachedPatch = PluginStore.getCachedPatch();
            // Example: a cached version 5 and a new version 7 saves the new config, while a new
            // version of 5, 3 or 0 leaves the cache alone. With no cache, any version is saved.
            if (cachedPatch != null) {
                long newVersion = patchInfo.version;
                if (newVersion > 0 && newVersion > cachedPatch.version) {
                    PluginStore.savePatch(patchInfo);
                }
            } else {
                PluginStore.savePatch(patchInfo);
            }
            // 安装补丁中的插件
            List<PluginInfo> plugins = patchInfo.plugins;
            // Installation runs whether or not the config was saved above, so the plugins of an
            // older patch still reach the installer.
            if (plugins != null && !plugins.isEmpty()) {
                PluginInstaller.install(pluginManager.mContext, patchInfo.plugins, new PluginManager.InstallListener(pluginManager, callback));
            }
        }
    }

    /**
     * 异步加载类
     * 
     * @param className 类名
     * @param callback 回调接口，管理器未初始化时以null回调
     * @return 是否加载成功
     */
    public static boolean loadClassAsync(String className, ClassMatcher<Class<?>> callback) {
        BasePluginManager pluginManager = manager;
        if (pluginManager != null) {
            return pluginManager.loadClass(className, callback);
        }
        // Without a manager the callback is still invoked, once, with null, and the method reports
        // false.
        callback.onLoad(null);
        return false;
    }

    /**
     * 初始化管理器
     * @param context 上下文
     */
    private static void initManager(Context context) {
        if (context == null) {
            return;
        }
        getManager(context);
    }

    /**
     * 开始预加载插件
     *
     * @param context 上下文
     */
    public static void startPreload(Context context) {
        if (context == null) {
            return;
        }
        PluginManager pluginManager = getManager(context);
        PatchCallback callback = listener;
        Context appContext = pluginManager.mContext;
        if (appContext != null) {
            new Thread(new PatchPreloader.PreloadTask(appContext, callback)).start();
        }
    }

    /**
     * 获取插件管理器实例
     * @param context 上下文
     * @return 插件管理器
     */
    private static PluginManager getManager(Context context) {
        // The store's context is overwritten on every call, even when the manager already exists
        // and keeps the context it was built with.
        PluginStore.context = context;
        if (manager == null) {
            manager = new PluginManager(context);
        }
        return manager;
    }

    /**
     * 插件补丁回调类
     * 
     * 功能：
     * - 上报日志
     * - 检查补丁版本
     */
    public final static class PatchCallback implements PluginUtils.Callback {

        @Override
        public final void logInfo(String s, String s1) {
            ReportSender.report(s, s1);
        }

        @Override
        public final void logError(String s, String s1) {
            ReportSender.report(s, s1);
        }

        /**
         * 以交换后的参数顺序上报日志（内部方法）
         */
        private static void logPair(String content, String tag) {
            // Takes content first and tag second, then reports them to ReportSender in tag,
            // content order.
            ReportSender.report(tag, content);
        }

        @Override
        public final boolean checkPatchVersion(DexClassLoader loader) {
            // Loads a fixed class name from the given loader, builds an instance with its
            // no-argument constructor and calls getPatchVersion reflectively. The returned string
            // goes to isVersionAllowed, and any missing class, method or constructor, or a failed
            // cast, ends in false.
            try {
                Class<?> clsManager = loader.loadClass("com.fo.compat.proxy.task.PlConfigManager");

                if (clsManager != null) {
                    Method mPatchVersion = clsManager.getDeclaredMethod("getPatchVersion");
                    mPatchVersion.setAccessible(true);
                    Object insManager = clsManager.getDeclaredConstructor().newInstance();
                    String patchVersion = (String) mPatchVersion.invoke(insManager);
                    return isVersionAllowed(patchVersion);
                }
            } catch (Exception ignore) {

            }
            return false;
        }

        @Override
        public final boolean isVersionAllowed(String version) {
            // 版本号相同或低于当前版本时允许，无法解析时也允许
            final String VERSION = "200800099";
            if (VERSION.equals(version)) {
                return true;
            }
            // Trace: input equal to the constant has already returned true; a parsable lower
            // number keeps true; a parsable equal or higher number, such as the same digits with a
            // leading zero or one more, sets false; null or non-numeric input throws in parseInt
            // and stays true.
            boolean allowed = true;
            try {
                int oldVer = Integer.parseInt(version);
                int newVer = Integer.parseInt(VERSION);
                if (oldVer >= newVer) {
                    allowed = false;
                }
            } catch (Exception ignore) {

            }
            return allowed;
        }
    }
}
