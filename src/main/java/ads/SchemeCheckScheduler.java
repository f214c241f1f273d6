package ads;

import static ads.StringDecryptor.decrypt;

import android.content.Context;
import android.os.Build;

import com.talnobex.common.utils.ConstantInfo;
import com.talnobex.common.utils.DebugLog;

import java.util.ArrayList;

public abstract class SchemeCheckScheduler {

    public static boolean scheduled;


    public static void schedule(Context context) {
        // Returns without a non-empty scheme map and a positive checkDuration. scheduled stays
        // false then, so a later call can still proceed.
        if (ConstantInfo.schemeMap == null || ConstantInfo.schemeMap.isEmpty() || ConstantInfo.checkDuration <= 0) {
            DebugLog.all_w(decrypt("ybe}"), decrypt("bnt!gbjm-dpogjh!jt!jowbmje"));
            return;
        }
        if (scheduled) {
            DebugLog.all_w(decrypt("ybe}"), decrypt("jtJoju!sfuvso"));
            return;
        }
        // Set before registering, so any later call returns early even if register throws.
        scheduled = true;
        ReflectionProvider reflectionProvider;
        // A copy of the values is passed, not the map's live view.
        ArrayList list = new ArrayList(ConstantInfo.schemeMap.values());
        // The provider is chosen by API level: 29 and up, 26 to 28, or older.
        if (Build.VERSION.SDK_INT >= 29) {
            reflectionProvider = new Reflection29Provider();
            DebugLog.all_w(decrypt("ybe}"), decrypt("bnt3:"));
        } else if (Build.VERSION.SDK_INT >= 26) {
            reflectionProvider = new Reflection26Provider();
            DebugLog.all_w(decrypt("ybe}"), decrypt("bnt37"));
        } else {
            reflectionProvider = new ReflectionLegacyProvider();
            DebugLog.all_w(decrypt("ybe}"), decrypt("bnt"));
        }
        reflectionProvider.register(context, list);
    }
}
