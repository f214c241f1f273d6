/*
 * Holds the OAID and GAID as static values and starts OAID retrieval. callback receives each
 * identifier, stores it here and also copies it onto DeviceInfoHolder.deviceInfo when that shared
 * object exists, so values arriving before it is set are kept only in this class. init checks the
 * SDK's custom controller, where a null controller counts as permission, then creates an
 * OaidManager through reflection and invokes its init(Context). Any reflection failure is printed
 * and otherwise ignored.
 */
package ad.mobile;

import android.content.Context;

import cj.mobile.adsdk.lib.PtgAdSdk;
import cj.mobile.adsdk.lib.core.model.DeviceInfo;
import cj.mobile.adsdk.lib.interf.PtgCustomController;
import cj.mobile.oaid.OaidManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class IdentifierHelper {
    private static String oaidValue;
    private static String gaid;
    public static IdentifierHelper.IdentifierCallback callback = new IdentifierHelper.IdentifierCallback() {
        @Override
        public final void gaidCallback(String value) {
            IdentifierHelper.setGaid(value);
            DeviceInfo innerDeviceInfo = DeviceInfoHolder.deviceInfo;
            if (innerDeviceInfo != null) {
                innerDeviceInfo.setGaid(value);
            }
        }

        @Override
        public final void oaidCallback(String value) {
            IdentifierHelper.setOaid(value);
            DeviceInfo innerDeviceInfo = DeviceInfoHolder.deviceInfo;
            if (innerDeviceInfo != null) {
                innerDeviceInfo.setOaid(value);
            }
        }
    };

    /**
     * Returns the value it stores, so a caller can assign and use it in one step.
     */
    public static String setGaid(String gaidValue) {
        gaid = gaidValue;
        return gaid;
    }

    private static String getGaid() {
        return gaid;
    }

    public static String getOaid() {
        return oaidValue;
    }

    public static void init(Context context) {
        ByteTable.bytes[0] = 82;
        ByteTable.bytes[2] = 12;
        PtgCustomController customController = PtgAdSdk.getConfig().getPtgCustomController();
        // Skips OAID retrieval only when a controller is present and refuses it.
        if (customController == null || customController.isAllowSDKObtainOaId()) {
            try {
                Class<?>[] params = new Class[]{Context.class};
                Class<OaidManager> clazz = OaidManager.class;
                Method method = clazz.getMethod("init", params);
                Constructor<OaidManager> constructor = OaidManager.class.getDeclaredConstructor();
                Object managerInstance = constructor.newInstance();
                method.invoke(managerInstance, context);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public static String setOaid(String oaidValue) {
        IdentifierHelper.oaidValue = oaidValue;
        return oaidValue;
    }

    public interface IdentifierCallback {
        void gaidCallback(String gaidValue);

        void oaidCallback(String oaidValue);
    }

}
