/*
 * Key-value preference store contract with typed reads and an Editor whose put, remove and clear
 * calls return the editor for chaining.
 */
package ads;

import java.util.Map;

public interface PrefStore2 {

    Map getAll();

    boolean isAvailable();

    Editor edit();

    public static interface Editor {
        /**
         * Reports whether the queued changes were stored.
         */
        boolean commit();

        Editor putInt(String key, int value);

        Editor remove(String key);

        Editor putString(String key, String value);

        Editor putFloat(String key, float value);

        Editor putLong(String key, long value);

        Editor putBoolean(String key, boolean value);

        Editor clear();
    }
    long getLong(String key);

    String getString(String key, String defValue);
}
