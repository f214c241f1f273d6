/*
 * Supplies reflective handles for the framework's activity manager: a Class looked up by a decoded
 * name, and a declared field of ActivityManager found by a decoded name. Each getter catches any
 * Throwable. It then logs the stack trace through DebugLog and returns null, so callers must check
 * for null before use.
 */
package ads;

import android.app.ActivityManager;
import android.util.Log;

import com.talnobex.common.utils.DebugLog;

import java.lang.reflect.Field;

public class ActivityManagerReflector extends ReflectionProvider {
    public static final String LOG_TAG = StringDecoder.decrypt("BdujwjuzNbobhfs37");

    @Override
    public Class getActivityManagerClass() {
        try {
            return Class.forName(StringDecoder.decrypt("boespje/bqq/JBdujwjuzNbobhfs"));
        } catch (Throwable e) {
            DebugLog.release_w(LOG_TAG, StringDecoder.decrypt("hfuJBdujwjuzNbobhfsDmbtt!gbjm-") + Log.getStackTraceString(e));
            return null;
        }
    }

    @Override
    public Field getSingletonField() {
        try {
            Field declaredField = ActivityManager.class.getDeclaredField(StringDecoder.decrypt("JBdujwjuzNbobhfsTjohmfupo"));
            // Accessibility is set once here, so callers can read the static field without
            // repeating the call.
            declaredField.setAccessible(true);
            return declaredField;
        } catch (Throwable e) {
            DebugLog.release_w(LOG_TAG, StringDecoder.decrypt("hfuJBdujwjuzUbtlNbobhfsGjfme!gbjm-") + Log.getStackTraceString(e));
            return null;
        }
    }
}
