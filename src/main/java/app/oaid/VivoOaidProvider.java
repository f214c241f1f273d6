/*
 * Reads the OAID from a vendor system content provider and stores it in SensitiveInfoManager.oaid.
 * isSupported checks the API level and a system property. loadOaid runs one query, takes the value
 * column of the first row, and swallows every failure, which leaves the stored OAID unchanged.
 */
package app.oaid;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.seldenix.ssp.ad.manager.SensitiveInfoManager;
import com.seldenix.ssp.ad.oaidgithub.gzuliyujiang.oaid.YTOAIDException;

import oaidcore.OaidCallback;
import oaidcore.OaidProvider;
import oaidcore.SystemPropertyReader;

import java.util.Objects;

public class VivoOaidProvider implements OaidProvider {

    public final Context context;

    public VivoOaidProvider(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSupported() {
        // 系统版本不低于9.0且persist.sys.identifierid.supported开启系统支持
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && SystemPropertyReader.get("persist.sys.identifierid.supported", "0").equals("1");
    }

    @Override
    public void loadOaid(OaidCallback callback) {
        if (context == null || callback == null) {
            return;
        }
        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        try {
            ContentResolver resolver = context.getContentResolver();
            String id = null;
            Cursor cursor = resolver.query(uri, null, null, null, null);
            try {
                // A null cursor becomes a NullPointerException here, and the outer catch swallows
                // it, so a missing provider ends quietly.
                Objects.requireNonNull(cursor);
                cursor.moveToFirst();
                id = cursor.getString(cursor.getColumnIndex("value"));
                // A null or empty value is turned into an exception, so it never overwrites an
                // OAID that was stored earlier.
                if ((id == null || id.length() == 0)) {
                    throw new YTOAIDException("OAID query failed");
                }
                SensitiveInfoManager.oaid = id;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            // 查询失败时忽略
        }
    }

}
