/*
 * Holds process-wide SDK state in one eagerly created instance: a logger, an image loader, a
 * result callback, device info and a handler on the main looper. The handler takes message code
 * 100 carrying a DeviceInfo and fills in its user agent, so the WebView behind getUserAgent is
 * built on the main thread whatever thread sent the message. getUserAgent caches the WebView value
 * in KeyValueStore, so later calls skip creating a WebView. Other static helpers reach the
 * Application through AdConfig.Holder, map a network type to an operator code, and read two
 * optional strings by reflection that fall back to empty.
 */
package app.ads2;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import com.talnobex.insightvision.openadsdk.image.IImageLoader;

public final class AppEnvironment {
    /**
     * Created at class load; getInstance returns this same object.
     */
    public static final AppEnvironment instance = new AppEnvironment();
    public DeviceInfo config;
    /**
     * Bound to the main looper, so handleMessage and the WebView it leads to run on the UI thread;
     * other message codes, or payloads that are not a DeviceInfo, are ignored.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 100) {
                Object obj = message.obj;
                if (obj != null && (obj instanceof DeviceInfo)) {
                    AppEnvironment.loadUserAgent((DeviceInfo) obj);
                }
            }
        }
    };

    public AppLogger logger;
    public IImageLoader imageLoader;
    public ResultCallback resultCallback;
    public boolean userAgentLoaded = false;

    // Cached user agent, read from a WebView on first use
    public static String getUserAgent(Context context) {
        // The default of "" makes the first call, or any call after an empty value was stored,
        // fall through to the WebView read.
        String userAgent = KeyValueStore.getString(StringDecryptor.decrypt("tq`vtfs`bhfou"), "");
        if (TextUtils.isEmpty(userAgent)) {
            try {
                // Any failure here, such as being off the UI thread, is swallowed and leaves the
                // value empty, so nothing useful is cached and the next call tries again.
                userAgent = new WebView(context).getSettings().getUserAgentString();
                KeyValueStore.putString(StringDecryptor.decrypt("tq`vtfs`bhfou"), userAgent);
            } catch (Throwable unused) {
            }
        }
        // An empty result, cached or not, is replaced by a decrypted fallback, so callers never
        // receive an empty string.
        return TextUtils.isEmpty(userAgent) ? StringDecryptor.decrypt("Boespje<") : userAgent;
    }

    // Maps the network type and the operator name to a code
    public static String getOperatorCode(Context context, int i) {
        // Default code, returned for unlisted network types, an empty operator name or an operator
        // matching none of the three names.
        String str = StringDecryptor.decrypt("5");
        String str2;
        // Types 4 to 7 consult the operator name, type 2 gets its own code without touching
        // TelephonyManager, and any other value returns the default; e.g. i = 3 returns the
        // default, i = 2 returns the decrypted "1".
        if (i != 4 && i != 5 && i != 6 && i != 7) {
            if (i != 2) {
                return str;
            }
            str2 = "1";
        } else {
            String operatorName = ((TelephonyManager) context.getSystemService(StringDecryptor.decrypt("qipof"))).getNetworkOperatorName();
            if (TextUtils.isEmpty(operatorName)) {
                return str;
            }
            // Upper-casing makes the match against the three decrypted names case-insensitive.
            String upperCase = operatorName.toUpperCase();
            if (StringDecryptor.decrypt("DNDD").equals(upperCase)) {
                str2 = "2";
            } else if (StringDecryptor.decrypt("DVDD").equals(upperCase)) {
                str2 = "3";
            } else if (StringDecryptor.decrypt("DUD").equals(upperCase)) {
                str2 = "4";
            } else {
                return str;
            }
        }
        // The chosen code is itself passed through decrypt, so str2 holds the encoded form.
        return StringDecryptor.decrypt(str2);
    }

    /**
     * Overwrites the userAgent field of the given object; reached from the handler, so the WebView
     * read happens on the main thread.
     */
    public static void loadUserAgent(DeviceInfo deviceInfo) {
        deviceInfo.userAgent = getUserAgent(AdConfig.Holder.INSTANCE.application);
    }

    public static AppEnvironment getInstance() {
        return instance;
    }

    public static Application getApplication() {
        return AdConfig.Holder.INSTANCE.application;
    }

    public static boolean isDebug() {
        return false;
    }

    public static String getEmptyString() {
        return "";
    }

    // Reads an optional value through reflection; empty when unavailable
    public final String getReflectedString() {
        // Looks up a class by decrypted name and calls a static method of it, passing the
        // Application; a null or non-String result, or any exception, leaves "".
        String obj = "";
        try {
            String decrypt = StringDecryptor.decrypt("dpn/vnfoh/dpnnpotel/VNDpogjhvsf");
            Object invoke = Class.forName(decrypt).getMethod(StringDecryptor.decrypt("hfuVNJETusjoh"), new Class[]{Context.class}).invoke(null, new Object[]{getApplication()});
            if (invoke != null && (invoke instanceof String)) {
                obj = (String) invoke;
            }
        } catch (Exception unused) {
        }
        return obj;
    }

    /**
     * Same class and call pattern as getReflectedString but a different method name; it also falls
     * back to "".
     */
    public final String getReflectedChannel() {
        String obj = "";
        try {
            String decrypt = StringDecryptor.decrypt("dpn/vnfoh/dpnnpotel/VNDpogjhvsf");
            Object invoke = Class.forName(decrypt).getMethod(StringDecryptor.decrypt("hfuVnfoh[JE"), new Class[]{Context.class}).invoke(null, new Object[]{getApplication()});
            if (invoke != null && (invoke instanceof String)) {
                obj = (String) invoke;
            }
        } catch (Exception unused) {
        }
        return obj;
    }
}
