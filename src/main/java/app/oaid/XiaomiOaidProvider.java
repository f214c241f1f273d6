/*
 * Gets the OAID by reflection from a system identifier class that the constructor loads and
 * instantiates once, then stores a non-empty result in SensitiveInfoManager.oaid. Support means
 * only that the instance was created, and every lookup failure is swallowed.
 */
package app.oaid;

import android.content.Context;

import com.seldenix.ssp.ad.manager.SensitiveInfoManager;
import com.seldenix.ssp.ad.oaidgithub.gzuliyujiang.oaid.YTOAIDException;

import oaidcore.OaidCallback;
import oaidcore.OaidProvider;

import java.lang.reflect.Method;

public class XiaomiOaidProvider implements OaidProvider {

    public final Context context;
    /**
     * Both fields stay null when the class is absent or cannot be instantiated, and isSupported
     * and loadOaid test for that.
     */
    public Class idProviderClass;
    public Object idProviderInstance;

    public XiaomiOaidProvider(Context context) {
        this.context = context;
        try {
            this.idProviderClass = Class.forName("com.android.id.impl.IdProviderImpl");
            this.idProviderInstance = idProviderClass.newInstance();
        } catch (Exception e) {
            // 设备不支持时保持为空
        }
    }

    @Override
    public boolean isSupported() {
        return idProviderInstance != null;
    }

    @Override
    public void loadOaid(OaidCallback callback) {
        if (context == null || callback == null) {
            return;
        }
        if (idProviderClass == null || idProviderInstance == null) {
            new YTOAIDException("Xiaomi IdProvider not exists");
            return;
        }
        String id = null;
        try {
            // The getOAID(Context) method is looked up again on each call rather than cached.
            Method getOaid = idProviderClass.getMethod("getOAID", Context.class);
            id = (String) getOaid.invoke(idProviderInstance, context);
            if (id == null || id.length() == 0){
                throw new YTOAIDException("OAID query failed");
            }
            SensitiveInfoManager.oaid = id;
        } catch (Exception e) {
        }
    }

}
