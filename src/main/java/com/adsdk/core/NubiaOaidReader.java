/*
 * Reads the OAID from a Nubia identity content provider on Android Q and later and reports it
 * through a callback. load calls the provider's getOAID method and keeps the returned id only when
 * the result code is 0. A thrown exception or any other code leaves the empty string, and a
 * non-null callback receives the value either way.
 */
package com.adsdk.core;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;

/**
 * 加载努比亚OAID， Android Q以上才支持
 */
public final class NubiaOaidReader implements Loadable {

    private Context appContext;

    public NubiaOaidReader(Context context) {
        this.appContext = context;
    }

    @Override
    public final boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @Override
    public final void load(OaidCallback callback) {
        String oaid = "";
        Uri uri = Uri.parse("content://cn.nubia.identity/identity");
        try {
            ContentProviderClient providerClient = appContext.getContentResolver()
                    .acquireContentProviderClient(uri);
            BaseBundle result = providerClient.call("getOAID", null, null);
            providerClient.close();

            // A result with no code reads as -1, so it counts as a failure.
            int code = result.getInt("code", -1);
            if (code == 0) {
                oaid = result.getString("id");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onOaidLoaded(oaid);
        }
    }
}
