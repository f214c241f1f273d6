/*
 * Fetches the configuration of a video-content ad slot and starts the first usable network in it;
 * the only case handled is KS. loadVideoContent posts the request, and its callbacks feed toJson,
 * which stores data, requestId, code and errMsg on the instance and signals handler. handler then
 * either reports listener.onError or runs sort. Each server reply is cached under "ad" plus the
 * slot id and replayed when a request fails.
 */
package ad.mobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cj.mobile.ad.KSSDK;
import cj.mobile.listener.CJVideoContentListener;
import cj.mobile.utils.Common;
import cj.mobile.utils.HttpCallback;
import cj.mobile.utils.HttpCommon;
import cj.mobile.utils.HttpUtils;
import cj.mobile.utils.LogUtils;
import cj.mobile.utils.SPUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CJVideoContent {
    public Activity activity;
    public String cjPosId;
    public CJVideoContentListener listener;

    public String requestId;
    public String code;
    public String errMsg;
    public JSONArray data;
    public KSSDK kssdk;

    /**
     * Built without a Looper argument, so it binds to the Looper of the thread that constructs
     * this object. Message 1 reports code and errMsg, message 2 runs sort, and both run on that
     * thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    listener.onError(code, errMsg);
                    break;
                case 2:
                    sort(data);
                    break;
            }
        }
    };

    /**
     * Reuses one KSSDK across loads; KS reports to the listener directly.
     */
    private void loadKs(String ksAdId) {
        if (kssdk == null) {
            kssdk = new KSSDK();
        }
        kssdk.loadVideoContent(activity,ksAdId,listener);
    }
    /**
     * Stops at the first "ks" entry that has a non-empty id while Common.isLoadKS is set; other
     * entries are passed over. For example, [{"plat":"gdt"},{"plat":"ks-1","id":" 9 "}] loads KS
     * with "9". When no entry qualifies, the miss goes to sendHttpTask and CJ-10004 is reported.
     */
    private void sort(JSONArray data) {
        int end = data == null ? 0 : data.length();
        for (int i = 0; i < end; i++) {
            JSONObject data_itemObj = data.optJSONObject(i);
            String plat = data_itemObj.optString("plat");
            String ad_id = data_itemObj.optString("id");
            if (plat.indexOf("-") > 0) {
                plat = plat.substring(0, plat.indexOf("-"));
            }
            switch (plat) {
                case "ks":
                    if (!TextUtils.isEmpty(ad_id) && Common.isLoadKS) {
                        loadKs(ad_id.trim());
                        return;
                    }
                    break;
            }
        }
        HttpUtils.sendHttpTask(activity, cjPosId, 0, requestId, 0L);
        code = "CJ-10004";
        errMsg = "广告填充失败，请稍后尝试~";
        handler.sendEmptyMessage(1);
    }

    public void loadVideoContent(Activity activity, String cjPosId, CJVideoContentListener listener) {
        this.activity = activity;
        this.cjPosId = cjPosId;
        this.listener = listener;
        final Map<String, Object> map = new HashMap<>();
        map.put("appKey", Common.appKey);
        map.put("advertId", cjPosId);
        HttpUtils.httpPost(activity, HttpCommon.Http_getAd, map, new HttpCallback() {
            @Override
            public void onError(IOException e) {
                if (SPUtils.getString(activity, "ad" + cjPosId).equals("")) {
                    code = "CJ-10001";
                    errMsg = "网络状态较差，请稍后重试~";
                    handler.sendEmptyMessage(1);
                } else {
                    // Replays the cached reply with a newly created request id, because the rId
                    // inside it belongs to an earlier request.
                    toJson(SPUtils.getString(activity, "ad" + cjPosId), Common.createRequestId());
                }
            }

            @Override
            public void onSuccess(String success) {
                toJson(success, "");
                // Caches the reply after parsing, whatever its code.
                SPUtils.putString(activity, "ad" + cjPosId, success);
            }
        });
    }

    /**
     * An empty errorRequestId marks a live reply, so the rId from the JSON is used.
     */
    private void toJson(String success, String errorRequestId) {
        try {
            LogUtils.logV("videoContent-http", success);
            JSONObject rootobject = new JSONObject(success);
            // This local shadows the code field, hence CJVideoContent.this.code below; a server
            // code of 5 is reported as "CJ-5".
            int code = rootobject.optInt("code");
            String message = rootobject.optString("message");
            if (code == 1) {
                data = rootobject.optJSONArray("data");
                if (errorRequestId.equals("")) {
                    requestId = rootobject.optString("rId");
                } else {
                    requestId = errorRequestId;
                }

                if (data == null || data.length() == 0) {
                    CJVideoContent.this.code = "CJ-10003";
                    errMsg = "联系开发人员检查配置," +"广告位id'" + cjPosId + "'";
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            } else {
                CJVideoContent.this.code = "CJ-" + code;
                errMsg = message;
                handler.sendEmptyMessage(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CJVideoContent.this.code = "CJ-10002";
            errMsg = "数据解析失败";
            handler.sendEmptyMessage(1);
        }
    }
}
