/*
 * Reads and writes long, boolean and string values in named SharedPreferences files through a
 * process-wide memory cache. memoryMap keeps one ConcurrentHashMap per file name; readers check it
 * first through getCachedValue and, on a miss, read from the file that getPrefs returns and store
 * the result back. Writers update memoryMap at once and hand the file write to BackgroundExecutor,
 * so a read right after a put sees the new value before it reaches disk. If that background write
 * throws, the key is dropped from memory so the next read goes back to the file; spCache keeps one
 * SharedPreferences instance per name.
 */
package com.adsdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torvalia.adsdk.lib.utils.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RtbSharedPrefs {
   
    private static final String TAG = "RtbSPUtils";
    /**
     * One SharedPreferences instance per file name, filled by getPrefs so later lookups skip
     * getSharedPreferences; clearSharedPreferences is the only place an entry is removed.
     */
    private static final ConcurrentHashMap<String, SharedPreferences> spCache = new ConcurrentHashMap<>(4);

    /**
     * Keyed by file name, then by key; values are the boxed Long, Boolean or String stored by the
     * read and put methods, and getMemoryCache hands out this same map.
     */
    private static final Map<String, Map<String, Object>> memoryMap = new ConcurrentHashMap<>();
    /**
     * Guards only the create-if-absent step for a file's inner map in getMemoryMap and
     * ensureMemoryMap, so two threads missing together do not install two different inner maps for
     * one name.
     */
    private static final Object memoryLock = new Object();
    private RtbSharedPrefs() {
        throw new UnsupportedOperationException("Cannot instantiate utility class");
    }
    public static long getLong(Context context, String spName, String key) {
        return getLong(context, spName, key, 0L);
    }
    public static boolean getBoolean(Context context, String spName, String key) {
        return readBoolean(context, spName, key);
    }
    /**
     * A value read from the file is cached even when it is the default for an absent key, so a
     * later call with another default gets the first result: getLong(..., 5) on a missing key
     * caches 5, and a following call with default 9 returns 5 from memory.
     */
    public static long getLong(Context context, String spName, String key, long defaultValue) {
        if (context == null || spName == null || key == null) {
            Logger.e(TAG, "getLong: Invalid parameters");
            return defaultValue;
        }

        // 尝试从缓存获取
        Long cachedValue = getCachedValue(spName, key, defaultValue);
        if (cachedValue != null) {
            return cachedValue;
        }


        SharedPreferences sp = getPrefs(context, spName);
        if (sp == null) {
            return defaultValue;
        }

        try {
            // Android's getLong throws ClassCastException when the key holds another type; the
            // catch turns that into the default without caching anything.
            long value = sp.getLong(key, defaultValue);
            putToMemory(spName, key, value);
            return value;

        } catch (Exception e) {
            Logger.e(TAG, "Error getting long from SharedPreferences", e);
            return defaultValue;
        }
    }
    /**
     * Same cache-then-file path as getLong, with false as the fixed default; the Boolean passed to
     * getCachedValue sets the type a cached entry must have to count as a hit.
     */
    private static boolean readBoolean(Context context, String spName, String key) {
        if (context == null || spName == null || key == null) {
            Logger.e(TAG, "getBoolean: Invalid parameters");
            return false;
        }

        // 尝试从缓存获取
        Boolean cachedValue = getCachedValue(spName, key, false);
        if (cachedValue != null) {
            return cachedValue;
        }

        SharedPreferences sp = getPrefs(context, spName);
        if (sp == null) {
            return false;

        }

        try {
            boolean value = sp.getBoolean(key, false);
            putToMemory(spName, key, value);
            return value;

        } catch (Exception e) {
            Logger.e(TAG, "Error getting boolean from SharedPreferences", e);
            return false;
        }
    }


    public static String getString(Context context, String spName, String key) {
        return getStringWithDefault(context, spName, key, "");
    }
    /**
     * Public route to getPrefs, so the background writers and outside callers share the instance
     * kept in spCache.
     */
    public static SharedPreferences getSharedPreferences2(Context context, String spName) {
        return getPrefs(context, spName);
    }

    private static String getStringWithDefault(Context context, String spName, String key, String defaultValue) {
        if (context == null || spName == null || key == null) {
            Logger.e(TAG, "getString: Invalid parameters");
            return defaultValue;
        }

        // 尝试从缓存获取
        String cachedValue = getCachedValue(spName, key, defaultValue);
        // A cached empty string is a hit like any other value; only a missing entry falls through
        // to a fresh SharedPreferences read.
        if (cachedValue != null) {
            return cachedValue;
        }

        SharedPreferences sp = getPrefs(context, spName);
        if (sp == null) {
            return defaultValue;
        }

        try {
            String value = sp.getString(key, defaultValue);
            putToMemory(spName, key, value);
            return value;

        } catch (Exception e) {
            Logger.e(TAG, "Error getting string from SharedPreferences", e);
            return defaultValue;
        }
    }
    // Returns null when the key is not in the memory cache, so callers fall back to SharedPreferences
    private static <T> T getCachedValue(String spName, String key, T defaultValue) {
        // Null names return the caller's default, which callers would treat as a hit; the three
        // read methods reject null names and keys before calling, so they never take this branch.
        try {
            if (spName == null || key == null) {
                return defaultValue;
            }

            Map<String, Object> spMemory = memoryMap.get(spName);
            if (spMemory == null) {
                return null;
            }

            // A hit needs a non-null entry whose class matches the default's; e.g. key x cached as
            // Long 7 and read through readBoolean fails Boolean.class.isInstance, so null comes
            // back, the file is read, and a successful read replaces the Long in memory.
            if (spMemory.containsKey(key)) {
                Object cachedValue = spMemory.get(key);
                if (cachedValue != null && defaultValue != null &&
                        defaultValue.getClass().isInstance(cachedValue)) {
                    @SuppressWarnings("unchecked")
                    T result = (T) cachedValue;
                    return result;
                }

                Logger.d(TAG, "Type mismatch or null value in cache for key: " + key);
            }

        } catch (Exception e) {
            Logger.e(TAG, "Error accessing memory cache", e);
        }

        return null;
    }

    /**
     * The unlocked get serves the common case; the second get under memoryLock makes sure only one
     * inner map is installed per name.
     */
    private static Map<String, Object> getMemoryMap(String spName) {
        Map<String, Object> result = memoryMap.get(spName);
        if (result == null) {
            synchronized (memoryLock) {
                result = memoryMap.get(spName);
                if (result == null) {
                    result = new ConcurrentHashMap<>();
                    memoryMap.put(spName, result);
                }
            }
        }
        return result;
    }
    /**
     * Runs before any file write, which is why reads see a put immediately; ensureMemoryMap
     * creates the inner map if absent, so getMemoryMap then only fetches it.
     */
    private static void putToMemory(String spName, String key, Object value) {
        // 确保spName对应的Map存在
        ensureMemoryMap(spName);

        // 获取对应的内存Map
        Map<String, Object> memory = getMemoryMap(spName);

        // 线程安全地存储键值对
        memory.put(key, value);
    }
    private static void ensureMemoryMap(String spName) {
        if (!memoryMap.containsKey(spName)) {
            synchronized (memoryLock) {
                if (!memoryMap.containsKey(spName)) {
                    memoryMap.put(spName, new ConcurrentHashMap<>());
                }
            }
        }
    }

    /**
     * Returns the live outer map, not a copy; the write-failure handlers remove keys through it,
     * and any caller can change cached state the same way.
     */
    public static Map getMemoryCache() {
        return memoryMap;
    }

    public static void putString(final Context context, final String spName,
                                 final String key, final String value) {
        if (context == null) {
            Logger.e(TAG, "putString: Invalid parameters");
            return;
        }

        // A null value is cached as an empty string, while the background task passes the original
        // value to the editor.
        putToMemory(spName, key, value == null ? "" : value);

        // 异步写入SharedPreferences
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = getSharedPreferences2(context, spName);
                if (sp == null) {
                    return;
                }
                try {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString(key, value);
                    applyEditor(editor);
                } catch (Exception e) {
                    Logger.e(TAG, "Error putting string to SharedPreferences", e);
                    Map spMemory = (Map) getMemoryCache().get(spName);
                    if (spMemory != null) {
                        spMemory.remove(key);
                    }
                }
            }
        });
    }
    public static void putBoolean(final Context context, final String spName,
                                  final String key, final boolean value) {
        if (context == null) {
            Logger.e(TAG, "putBoolean: Invalid parameters");
            return;
        }
        putToMemory(spName, key, value);

        // 异步写入SharedPreferences
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = getSharedPreferences2(context, spName);
                if (sp == null) {
                    return;
                }
                try {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean(key, value);
                    applyEditor(editor);
                } catch (Exception e) {
                    Logger.e(TAG, "Error putting boolean to SharedPreferences", e);
                    Map spMemory = (Map) getMemoryCache().get(spName);
                    if (spMemory != null) {
                        spMemory.remove(key);
                    }
                }
            }
        });
    }
    public static void putLong(final Context context, final String spName,
                               final String key, final long value) {
        if (context == null) {
            Logger.e(TAG, "putLong: Invalid parameters");
            return;
        }
        putToMemory(spName, key, value);
        // 异步写入SharedPreferences
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = getSharedPreferences2(context, spName);
                if (sp == null) {
                    return;
                }
                try {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putLong(key, value);
                    applyEditor(editor);
                } catch (Exception e) {
                    Logger.e(TAG, "Error putting long to SharedPreferences", e);
                    Map spMemory = (Map) getMemoryCache().get(spName);
                    if (spMemory != null) {
                        spMemory.remove(key);
                    }
                }
            }
        });
    }


    /**
     * TextUtils.isEmpty rejects both null and empty names. On a cache miss the file is opened in
     * MODE_PRIVATE through the application context and stored in spCache; on an exception sp stays
     * null, nothing is cached, and the next call tries again.
     */
    private static SharedPreferences getPrefs(Context context, String spName) {
        // 参数验证
        if (context == null) {
            Logger.e(TAG, "获取SP失败：context为null");
            return null;
        }
        if (TextUtils.isEmpty(spName)) {
            Logger.e(TAG, "获取SP失败：spName为空或空白");
            return null;
        }
        SharedPreferences sp = spCache.get(spName);
        if (sp != null) {
            return sp;
        }
        try {
            sp = context.getApplicationContext()
                    .getSharedPreferences(spName, Context.MODE_PRIVATE);

            if (sp != null) {
                spCache.put(spName, sp);
                Logger.d(TAG, "创建并缓存SP实例：" + spName);
            } else {
                Logger.e(TAG, "创建SP实例失败：" + spName);
            }
        } catch (SecurityException e) {
            Logger.e(TAG, "获取SP权限异常：" + spName, e);
        } catch (Exception e) {
            Logger.e(TAG, "获取SP发生未知异常：" + spName, e);
        }
        return sp;
    }
    /**
     * apply queues the disk write and returns without waiting; commit is tried only when apply
     * itself throws, and it writes synchronously on the calling thread, which in the put methods
     * is the background task.
     */
    public static void applyEditor(SharedPreferences.Editor editor) {
        try {
            editor.apply();
        } catch (Exception e) {
            Logger.e(TAG, "Error applying editor changes", e);
            try {
                editor.commit();
            } catch (Exception ex) {
                Logger.e(TAG, "Error committing editor changes as fallback", ex);
            }
        }
    }
    private static void applyEditor2(SharedPreferences.Editor editor) {
        try {
            editor.apply();
        } catch (Exception e) {
            Logger.e(TAG, "Error applying editor changes", e);
            try {
                editor.commit();
            } catch (Exception ex) {
                Logger.e(TAG, "Error committing editor changes as fallback", ex);
            }
        }
    }
    /**
     * The memory entry is cleared before the file is touched, so even when the file cannot be
     * opened the next read goes to disk; commit makes the returned boolean report whether the
     * removal reached storage.
     */
    private static boolean removeKey(Context context, String spName, String key) {
        if (context == null || spName == null || key == null) {
            Logger.e(TAG, "removeFromSharedPreferences: Invalid parameters");
            return false;
        }

        Map<String, Object> spMemory = memoryMap.get(spName);
        if (spMemory != null) {
            spMemory.remove(key);
        }

        SharedPreferences sp = getPrefs(context, spName);
        if (sp == null) {
            return false;
        }

        try {
            return sp.edit().remove(key).commit();

        } catch (Exception e) {
            Logger.e(TAG, "Error removing key from SharedPreferences", e);
            return false;
        }
    }
    private static boolean clearSharedPreferences(Context context, String spName) {
        if (context == null || spName == null) {
            Logger.e(TAG, "clearAllDataInSP: Invalid parameters");
            return false;
        }
        // The inner map is cleared in place rather than removed, so the same map object stays
        // registered; the spCache entry is dropped so getPrefs below fetches the instance again
        // through the application context.
        Map<String, Map<String, Object>> mMemoryMap = memoryMap;
        if (mMemoryMap.containsKey(spName)) {
            mMemoryMap.get(spName).clear();
        }
        if (spCache.containsKey(spName)){
            spCache.remove(spName);
        }
        SharedPreferences sp = getPrefs(context, spName);
        if (sp == null) {
            return false;
        }

        try {
            // commit writes synchronously and its result is returned, so false means either the
            // file could not be opened or the clear did not reach storage.
            return sp.edit().clear().commit();

        } catch (Exception e) {
            Logger.e(TAG, "Error clearing SharedPreferences", e);
            return false;
        }
    }
}
