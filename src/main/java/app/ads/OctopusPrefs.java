/*
 * Reads and writes values in two private SharedPreferences files, one for SDK config and one for
 * group config. The generic methods pick the typed getter or putter from the runtime type of the
 * default or value passed in, covering Boolean, Float, Integer, Long, String and Set. The int and
 * string helpers use the same SDK file, so values they store are visible to the generic methods
 * too.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public abstract class OctopusPrefs {
    public static Object readSdkPref(Context context, String key, Object defaultValue) {
        // Context must be non-null here, unlike in readGroupPref.
        SharedPreferences prefs = context.getSharedPreferences("octopus_sdk_config", Context.MODE_PRIVATE);
        if (prefs == null) {
            return null;
        }
        Object value = null;
        // The default's type picks the getter, so an Integer 5 calls getInt and returns 5 when the
        // key is absent. A null or unsupported default returns null without reading. A key stored
        // as another type makes the getter throw ClassCastException.
        if (defaultValue instanceof Boolean) {
            value = prefs.getBoolean(key, (boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = prefs.getFloat(key, (float) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = prefs.getInt(key, (int) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = prefs.getLong(key, (long) defaultValue);
        } else if (defaultValue instanceof String) {
            value = prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Set) {
            value = prefs.getStringSet(key, (Set) defaultValue);
        }
        return value;
    }

    public static Object readGroupPref(Context context, String key, Object defaultValue) {
        // A null context yields null instead of throwing. Otherwise the lookup matches readSdkPref
        // but reads the group file.
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("octopus_group_config", Context.MODE_PRIVATE);
            if (prefs == null) {
                return null;
            }
            Object value = null;
            if (defaultValue instanceof Boolean) {
                value = prefs.getBoolean(key, (boolean) defaultValue);
            } else if (defaultValue instanceof Float) {
                value = prefs.getFloat(key, (float) defaultValue);
            } else if (defaultValue instanceof Integer) {
                value = prefs.getInt(key, (int) defaultValue);
            } else if (defaultValue instanceof Long) {
                value = prefs.getLong(key, (long) defaultValue);
            } else if (defaultValue instanceof String) {
                value = prefs.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Set) {
                value = prefs.getStringSet(key, (Set) defaultValue);
            }
            return value;
        }
        return null;
    }

    public static int readSdkInt(Context context, String key, int defaultValue) {
        // There are no null checks here, so a null context throws.
        return context.getSharedPreferences("octopus_sdk_config", Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static String readSdkString(Context context, String key) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("octopus_sdk_config", Context.MODE_PRIVATE);
            if (prefs == null) {
                return null;
            }
            // Returns null when the key is absent.
            return prefs.getString(key, null);
        }
        return null;
    }

    public static void writeSdkPref(Context context, String key, Object value) {
        SharedPreferences prefs = context.getSharedPreferences("octopus_sdk_config", Context.MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            // The value's runtime type picks the putter. A null or unsupported value adds no
            // change, yet apply still runs.
            if (value instanceof Boolean) {
                editor.putBoolean(key, (boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (float) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (int) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (long) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Set) {
                editor.remove(key);
                //noinspection unchecked
                editor.putStringSet(key, (Set<String>) value);
            }
            // apply updates the in-memory map at once and writes to disk in the background,
            // without reporting failure.
            editor.apply();
        }
    }

    public static void writeSdkInt(Context context, String key, int value) {
        context.getSharedPreferences("octopus_sdk_config", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
