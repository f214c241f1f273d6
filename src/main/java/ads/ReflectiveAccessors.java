package ads;

import android.util.Log;

import com.talnobex.common.utils.DebugLog;

import java.lang.reflect.Field;

public class ReflectiveAccessors extends ReflectionProvider {
    public static final String LOG_TAG = StringDecoder.decrypt("BdujwjuzNbobhfsPuifs");

    @Override
    public Class getTargetClass() {
        try {
            return Class.forName(StringDecoder.decrypt("boespje/bqq/JBdujwjuzNbobhfs"));
        } catch (Throwable e) {
            DebugLog.release_w(LOG_TAG, StringDecoder.decrypt("hfuJBdujwjuzNbobhfsDmbtt!gbjm-") + Log.getStackTraceString(e));
            return null;
        }
    }

    @Override
    public Field getTargetField() {
        try {
            Field currentActivity = Class.forName(StringDecoder.decrypt("boespje/bqq/BdujwjuzNbobhfsObujwf")).getDeclaredField(StringDecoder.decrypt("hEfgbvmu"));
            currentActivity.setAccessible(true);
            return currentActivity;
        } catch (Throwable e) {
            DebugLog.release_w(LOG_TAG, StringDecoder.decrypt("hfuJBdujwjuzUbtlNbobhfsGjfme!gbjm-") + Log.getStackTraceString(e));
            return null;
        }
    }
}
