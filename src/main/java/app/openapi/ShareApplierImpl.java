/*
 * Supplies ShareImpl with the client key, the share activity name, intent flags, and how a request
 * is written into a bundle.
 */
package app.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.share.IShareApplier;
import com.bytedance.sdk.open.aweme.share.Share;

public class ShareApplierImpl implements IShareApplier {

    /**
     * While this is null, c() returns the fixed SystemShareActivity name.
     */
    public String customActivityName = null;

    public final String clientKey;

    public ShareApplierImpl(String clientKey) {
        this.clientKey = clientKey;
    }

    @Override
    public String c() {
        return customActivityName != null ? customActivityName : "com.ss.android.ugc.aweme.share.SystemShareActivity";
    }

    @Override
    public void b(Context context, Intent intent) {
        // CLEAR_TOP and NEW_TASK are added to every intent passed in; NEW_TASK lets the intent
        // start from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public void a(Context context, Share.Request request, Bundle bundle) {
        // The request writes its own fields into the bundle supplied by the caller.
        request.toBundle(bundle);
    }

    @Override
    public String getClientKey() {
        return clientKey;
    }
}
