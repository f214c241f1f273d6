// Stand-in for MMKV (its native library can't load on the JVM): the same key-value calls kept in SharedPreferences, with expiry in seconds.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public final class MMKV {
    private static final String EXPIRE_SUFFIX = "\u0000expire";
    private static Context appContext;
    private static MMKV defaultInstance;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static synchronized MMKV defaultMMKV() {
        if (appContext == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        if (defaultInstance == null) {
            defaultInstance = new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        }
        return defaultInstance;
    }

    public boolean encode(String key, String value) {
        return put(key, value, 0);
    }

    public boolean encode(String key, int value) {
        return put(key, value, 0);
    }

    public boolean encode(String key, int value, int expireDurationInSecond) {
        return put(key, value, expireDurationInSecond);
    }

    public String decodeString(String key) {
        Object value = get(key);
        return value instanceof String ? (String) value : null;
    }

    public int decodeInt(String key, int defaultValue) {
        Object value = get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).remove(key + EXPIRE_SUFFIX).apply();
    }

    private boolean put(String key, Object value, int expireSeconds) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof String) editor.putString(key, (String) value);
        else editor.putInt(key, (Integer) value);
        if (expireSeconds > 0) {
            editor.putLong(key + EXPIRE_SUFFIX, System.currentTimeMillis() + expireSeconds * 1000L);
        } else {
            editor.remove(key + EXPIRE_SUFFIX);
        }
        return editor.commit();
    }

    private Object get(String key) {
        long expireAt = prefs.getLong(key + EXPIRE_SUFFIX, 0L);
        if (expireAt != 0L && System.currentTimeMillis() >= expireAt) {
            removeValueForKey(key);
            return null;
        }
        return prefs.getAll().get(key);
    }
}
