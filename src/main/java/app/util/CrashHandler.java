/*
 * Uncaught-exception handler with a map-backed cache; its static initializer sets DEFAULT_CODE to
 * 0 and builds one instance without keeping it.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final int DEFAULT_CODE;
    public Map cache = new HashMap();

    static {
        DEFAULT_CODE = 0;
        new CrashHandler();
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public void uncaughtException(Thread thread, Throwable th) {
        if (th != null) {
            throw null;
        }
    }
}
