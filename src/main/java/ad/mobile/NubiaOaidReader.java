/*
 * Reads an OAID by calling getOAID on a device content provider and hands the result to the
 * listener, or an empty string if anything fails. Support is judged only by API level 29 or
 * higher.
 */
package ad.mobile;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;

public final class NubiaOaidReader implements DeviceIdService {
    private Context context;
    public NubiaOaidReader(Context context) {
        this.context = context;
    }

    @Override
    public final boolean isSupported() {
        return Build.VERSION.SDK_INT >= 29;
    }

    @Override
    public final void getOaid(MessageListener messageListener2) {
        String oaid = "";
        try {
            Uri parse = Uri.parse("content://cn.nubia.identity/identity");
            ContentProviderClient acquireContentProviderClient = context.getContentResolver().acquireContentProviderClient(parse);
            BaseBundle call = acquireContentProviderClient.call("getOAID", null, null);
            acquireContentProviderClient.close();
            // A code other than 0, or a missing code (default -1), leaves oaid as the empty
            // string.
            if (call.getInt("code", -1) == 0) {
                oaid = call.getString("id");
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (messageListener2 != null) {
            messageListener2.onMessage(oaid);
        }

    }
}
