/*
 * Bundles share, auth, client, entry and common-ability parts, all bound to one client key, behind
 * one API object. Support checks and outgoing requests search the target apps with the AUTO
 * strategy and act on the first one whose isSupport accepts the API number and version. Incoming
 * intents are routed by a type read from their extras to a data handler, which calls back into the
 * supplied IApiEventHandler. The activity is reached only through a weak reference, which each
 * search and send call dereferences again.
 */
package app.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.CommonConstants;
import com.bytedance.sdk.open.aweme.authorize.AuthImpl;
import com.bytedance.sdk.open.aweme.authorize.handler.SendAuthDataHandler;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.handler.IDataHandler;
import com.bytedance.sdk.open.aweme.commonability.CommonAbility;
import com.bytedance.sdk.open.aweme.commonability.CommonAbilityDataHandler;
import com.bytedance.sdk.open.aweme.commonability.CommonAbilityImpl;
import com.bytedance.sdk.open.aweme.helper.OpenEventHelper;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.aweme.share.ShareDataHandler;
import com.bytedance.sdk.open.aweme.share.ShareImpl;
import com.bytedance.sdk.open.aweme.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.DouyinApi;
import app.feature.ClientImpl;
import app.feature.EntryImpl;
import app.platform.MicroAppDataHandler;
import app.platform.OpenAppDataHandler;
import app.platform.TargetApp;

public class DouyinApiImpl implements DouyinApi {

    public final AuthImpl authImpl;

    public final ClientImpl clientImpl;

    public final ShareImpl shareImpl;

    public final EntryImpl entryImpl;

    /**
     * get() returns null once the activity is collected, and that null is passed straight on to
     * the search and send calls.
     */
    public final WeakReference<Activity> activityRef;

    /**
     * Filled in the constructor under keys 1 and 2; handleIntent looks up these two, while the
     * other types create a new handler for each call.
     */
    public final Map<Integer, IDataHandler> handlers = new HashMap<>(2);

    public CommonAbilityImpl commonAbilityImpl;

    public DouyinApiImpl(Activity activity, String clientKey) {
        // ShareImpl and CommonAbilityImpl receive the application context; the activity itself is
        // reachable only through activityRef.
        Context context = activity.getApplicationContext();
        activityRef = new WeakReference<>(activity);
        // The applier carries clientKey into ShareImpl.
        ShareApplierImpl shareApplier = new ShareApplierImpl(clientKey);
        shareImpl = new ShareImpl(context, shareApplier);
        authImpl = new AuthImpl(clientKey);
        clientImpl = new ClientImpl(clientKey);
        entryImpl = new EntryImpl(clientKey);
        commonAbilityImpl = new CommonAbilityImpl(context, clientKey);

        // 1: auth handler, 2: share handler
        handlers.put(1, new SendAuthDataHandler());
        handlers.put(2, new ShareDataHandler());
    }

    @Override
    public boolean isShareSupported() {
        // Returns true at the first app that accepts API 2 with 10008, the same API number that
        // share checks.
        List<TargetApp> infoSearchList = TargetApp.search((Context) activityRef.get(), CommonConstants.InvokeStrategy.AUTO);
        for (TargetApp info : infoSearchList) {
            if (info.isSupport(2, 10008)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSupportCommonAbility(int ability) {
        boolean support = false;
        List<TargetApp> infoSearchList = TargetApp.search((Context) activityRef.get(), CommonConstants.InvokeStrategy.AUTO);
        for (TargetApp info : infoSearchList) {
            // The ability goes through CommonAbility.a before the check, exactly as
            // requestCommonAbility does with request.b.
            if (info.isSupport(5, CommonAbility.a(ability))) {
                support = true;
                break;
            }
        }
        return support;
    }

    @Override
    public boolean isSupportApi(int apiName, int minSupportedVersion) {
        // API numbers outside 1 to 5 return false without a search and without reaching the
        // OpenEventHelper.c call.
        if (apiName != 1 && apiName != 2
                && apiName != 3 && apiName != 4 && apiName != 5) {
            return false;
        }
        boolean isSupport = false;
        List<TargetApp> listSearchList = TargetApp.search((Context) activityRef.get(), CommonConstants.InvokeStrategy.AUTO);
        for (TargetApp listSearch : listSearchList) {
            if (listSearch.isSupport(apiName, minSupportedVersion)) {
                isSupport = true;
                break;
            }
        }
        // The result is passed on together with the API number and version, whether it is true or
        // false.
        OpenEventHelper.c("isSupportApi", isSupport, apiName, minSupportedVersion);
        return isSupport;
    }

    @Override
    public boolean share(Share.Request request) {
        // This runs before the null check, so a null request still reaches OpenEventHelper.b.
        OpenEventHelper.b("share");
        if (request == null) {
            return false;
        }
        List<TargetApp> listSearchList = TargetApp.search((Context) activityRef.get(), CommonConstants.InvokeStrategy.AUTO);
        for (TargetApp listSearch : listSearchList) {
            // The first app that accepts API 2 with request.m handles the request and its result
            // is returned; later apps are not tried, and false is returned if none match.
            if (listSearch.isSupport(2, request.m)) {
                return shareImpl.c((Activity) activityRef.get(), "douyinapi.DouYinEntryActivity",
                        listSearch.getPackageName(), listSearch.getEntryActivity(2),
                        request, listSearch.getEntryActivity(1), "opensdk-china-external", "0.2.0.8");
            }
        }
        return false;
    }

    @Override
    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        // A null handler returns false with no callback; a null intent or an intent without extras
        // calls handler.b with that intent before returning false.
        if (handler == null) {
            return false;
        }
        if (intent == null) {
            handler.b(intent);
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            handler.b(intent);
            return false;
        }
        // Bundle.getInt yields 0 for a missing key, so 0 triggers the second key. For example, if
        // only the second key holds 3, the type becomes 3 and handler 2 is used.
        int type = bundle.getInt("_bytedance_params_type");
        if (type == 0) {
            // fall back to the alternative type key
            type = bundle.getInt("_aweme_open_sdk_params_type");
        }
        IDataHandler iDataHandler;
        // Types come in pairs: 1–2 go to handler 1 and 3–4 to handler 2, while 5–6, 7–8 and 9–10
        // each get a new handler instance. Any other type, including 0 when both keys are missing,
        // is logged and sent to handler 1.
        switch (type) {
            case 1:
            case 2: {
                iDataHandler = handlers.get(1);
                return iDataHandler.a(type, bundle, handler);
            }
            case 3:
            case 4: {
                iDataHandler = handlers.get(2);
                return iDataHandler.a(type, bundle, handler);
            }
            case 5:
            case 6: {
                return new MicroAppDataHandler().a(type, bundle, handler);
            }
            case 7:
            case 8: {
                return new OpenAppDataHandler().a(type, bundle, handler);
            }
            case 9:
            case 10: {
                return new CommonAbilityDataHandler().a(type, bundle, handler);
            }
            default: {
                LogUtils.i("DouYinOpenApiImpl", "handleIntent: unknown type " + type);
                iDataHandler = handlers.get(1);
                return iDataHandler.a(type, bundle, handler);
            }
        }
    }

    @Override
    public boolean requestCommonAbility(CommonAbility.Request request) {
        // As in share, this call comes before the null check.
        OpenEventHelper.b("common");
        if (request == null) {
            return false;
        }
        int types = request.b;
        List<TargetApp> infoList = TargetApp.search((Context) activityRef.get(), CommonConstants.InvokeStrategy.AUTO);
        for (TargetApp info : infoList) {
            if (info.isSupport(5, CommonAbility.a(types))) {
                // The first app that accepts API 5 with the converted request.b receives the
                // request through its entry activity for 5; false is returned if none match.
                return commonAbilityImpl.a(activityRef.get(),
                        "douyinapi.DouYinEntryActivity", info.getPackageName(), info.getEntryActivity(5), request, "opensdk-china-external", "0.2.0.8");
            }
        }
        return false;
    }
}
