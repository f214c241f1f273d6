/*
 * Keeps one shared instance that gathers request details for the ad client: a user-agent string, a
 * carrier code, and IDs read by reflection from a class that may be absent. Message 100 posted to
 * mainHandler fills an SdkInfo's userAgent on the main thread, where a WebView may be created to
 * read the default user agent. The user agent is saved in PrefStore after a successful lookup. The
 * Application comes from AppConfig.Holder, which must be set before these methods run.
 */
package ads;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talnobex.insightvision.openadsdk.image.IImageLoader;

import java.lang.reflect.Method;

public final class NetworkManager2 {
    public static final NetworkManager2 instance = new NetworkManager2();
    public RequestCallback callback;
    public NetworkClient network;
    public IImageLoader imageLoader;
    public SdkInfo request;
    public boolean debug = false;
    public static boolean isTestMode() {return false;}
    public Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {super.handleMessage(msg);
            // Other message codes, and any obj that is not an SdkInfo, are ignored.
            if (msg.what == 100) {if (msg.obj != null && msg.obj instanceof SdkInfo) {NetworkManager2.applyUserAgent((SdkInfo) msg.obj);}
            }
        }
    };
    public static String getUserAgent(Context context){
        String userAgent = "";
        // The stored value is read first; only an empty one leads to creating a WebView, whose
        // user agent is then saved so later calls skip the WebView.
        String ua = PrefStore.getString(StringDecoder.decrypt("tq`vtfs`bhfou"),"");
        if (TextUtils.isEmpty(ua)) {
            try {
                WebView webview = new WebView(context);
                WebSettings webSettings = webview.getSettings();
                userAgent = webSettings.getUserAgentString();
                PrefStore.putString(StringDecoder.decrypt("tq`vtfs`bhfou"),userAgent);
            } catch (Throwable t) {
                //可能存在不支持webkit的情况
            }
            // When the WebView failed or gave an empty string, a decoded default is returned; it
            // is not stored, so the next call tries the WebView again.
            if (TextUtils.isEmpty(userAgent)) {
                userAgent = StringDecoder.decrypt("Boespje<");
            }
        } else {
            userAgent = ua;
        }
        return userAgent;
    }
    public static String getChannel() {return "";}
    /**
     * Calls a static method on a class found by reflection, passing the application as the Context argument.
     * Any failure, or a result that is not a String, gives an empty string.
     */
    public final String getOaid() {
        String oaid = "";
        try {
            Class<?> idProvider = Class.forName(StringDecoder.decrypt("dpn/vnfoh/dpnnpotel/VNDpogjhvsf"));
            Method getUDID = idProvider.getMethod(StringDecoder.decrypt("hfuVNJETusjoh"), Context.class);
            Object result = getUDID.invoke(null, getApplication());
            if(result != null && result instanceof String){
                oaid = (String) result;
            }
        } catch (Exception ignored) {}
        return oaid;
    }
    /**
     * Starts from a default code. Type 2 gets another fixed code. Types 4 to 7 compare the
     * upper-cased carrier name with three decoded names, and keep the default when none match or
     * the name is empty.
     */
    public static String getOperatorCode(Context context,int operatorType){
        String operatorCode = StringDecoder.decrypt("5");
        // only mobile network types (4..7) look up the carrier, type 2 has its own code
        if (operatorType != 4 && operatorType != 5 && operatorType != 6 && operatorType != 7) {
            if (operatorType == 2) {
                operatorCode = StringDecoder.decrypt("1");
            }
        } else {
            // The service name is a decoded string, and the result is cast to TelephonyManager.
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(StringDecoder.decrypt("qipof"));
            String operatorName = telephonyManager.getNetworkOperatorName();
            if (!TextUtils.isEmpty(operatorName)) {
                operatorName = operatorName.toUpperCase();
                if (StringDecoder.decrypt("DNDD").equals(operatorName)) {
                    operatorCode = StringDecoder.decrypt("2");
                } else if (StringDecoder.decrypt("DVDD").equals(operatorName)) {
                    operatorCode = StringDecoder.decrypt("3");
                } else if (StringDecoder.decrypt("DUD").equals(operatorName)) {
                    operatorCode = StringDecoder.decrypt("4");
                }
            }
        }
        return operatorCode;
    }
    public static void applyUserAgent(SdkInfo kitConfig) {
        // Passes the Application, so any WebView created on this path is built from the
        // application context.
        String ua = getUserAgent(AppConfig.Holder.INSTANCE.application);
        kitConfig.userAgent = ua;
    }
    public static NetworkManager2 getInstance() {return instance;}
    /**
     * Works like getOaid, calling a different decoded method name on the same reflectively loaded
     * class.
     */
    public final String getVaid() {
        String vaid = "";
        try {
            Class<?> idProvider = Class.forName(StringDecoder.decrypt("dpn/vnfoh/dpnnpotel/VNDpogjhvsf"));
            Method getUDID = idProvider.getMethod(StringDecoder.decrypt("hfuVnfoh[JE"), Context.class);
            Object result = getUDID.invoke(null, getApplication());
            if(result != null && result instanceof String){vaid = (String) result;}
        } catch (Exception ignored) {}
        return vaid;
    }
    public static Application getApplication() {return AppConfig.Holder.INSTANCE.application;}
}
