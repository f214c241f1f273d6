/*
 * Fetches a policy URL by posting a JSON body of media, app and device fields to a verify URL. The
 * returned URL is stored in the shared SDK config, and the listener is then handed to a wrapped
 * PolicyCallback. An empty verify URL or an empty request body ends the call early with an error.
 * If the config already holds a policy URL, the wrapped callback runs at once and is not run again
 * after the response; otherwise it runs only after a successful response.
 */
package com.adsdk.core;

import android.text.TextUtils;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.PtgSDKConfig;
import com.torvalia.adsdk.lib.core.model.AdErrorImpl;
import com.torvalia.adsdk.lib.core.model.DeviceInfo;
import com.torvalia.adsdk.lib.utils.Logger;

import java.nio.charset.Charset;

import org.json.JSONObject;

public final class PolicyVerifier implements PolicyCallback {

    private final PolicyCallback callback;
    private final String verifyUrl;
    /**
     * Optional: each use below is guarded by a null check.
     */
    final com.torvalia.adsdk.lib.interf.Error errorCallback;

    private PolicyVerifier(PolicyCallback callback, String verifyUrl, com.torvalia.adsdk.lib.interf.Error errorCallback) {
        this.callback = callback;
        this.verifyUrl = verifyUrl;
        this.errorCallback = errorCallback;
    }


    /**
     * Loading and verifying send the same request.
     */
    @Override
    public void loadPolicy(PolicyListener listener) {
        verify(listener);
    }


    @Override
    public void verify(final PolicyListener listener) {
        if (TextUtils.isEmpty(verifyUrl)) {
            if (errorCallback != null) {
                errorCallback.onError(new AdErrorImpl(50008, "verify url is empty"));
            }
            return;
        }
        String body = buildRequestBody();
        // buildRequestBody returns an empty string only after a failure it has already passed to
        // the error callback; this branch adds the report to the listener.
        if (body.isEmpty()) {
            String msg = "Policy 请求参数异常 ：" + body;
            if (errorCallback != null) {
                errorCallback.onError(new AdErrorImpl(50008, msg));
            }

            if (listener != null) {
                listener.onError(msg);
            }
            return;
        }
        PtgSDKConfig config = PtgAdSdk.getConfig();
        final PolicyCallback cb;
        // With a policy URL already stored, the wrapped callback starts now and cb is left null,
        // so the response handler does not start it a second time. With none stored, cb carries
        // the callback into the handler. The request is sent either way and refreshes the stored
        // URL.
        if (!TextUtils.isEmpty(config.getPolicyUrl()) && callback != null) {
            callback.verify(listener);
            cb = null;
        } else {
            cb = callback;
        }
        MediaItem3.post(verifyUrl, body, new HttpCallback2() {
            @Override
            public void onResult(HttpRequest request, int code, String resp) {
                // Code 1 marks success. The response must be JSON with a non-empty "data" string;
                // otherwise the throw below lands in the same catch as a parse error, which clears
                // the stored URL.
                if (code == 1) {
                    try {
                        JSONObject json = new JSONObject(resp);
                        String url = json.getString("data");
                        if (TextUtils.isEmpty(url)) {
                            throw new RuntimeException();
                        }
                        PtgAdSdk.getConfig().setPolicyUrl(url);

                        if (cb != null) {
                            cb.verify(listener);
                        }
                    } catch (Exception e) {
                        PtgAdSdk.getConfig().setPolicyUrl("");
                        if (listener != null) {
                            listener.onError("解析Policy Verify结果失败");
                        }
                        if (errorCallback != null) {
                            errorCallback.onError(new AdErrorImpl(50008, "解析Policy Verify结果失败"));
                        }
                    }
                } else {
                    // A failed request clears the stored URL and reports to the listener and,
                    // when set, to the error callback.
                    PtgAdSdk.getConfig().setPolicyUrl("");
                    if (listener != null) {
                        listener.onError("Policy url 获取失败");
                    }
                    if (errorCallback != null) {
                        errorCallback.onError(new AdErrorImpl(50008, "Policy url 获取失败"));
                    }
                }
            }

            @Override
            public boolean onPrepare(HttpRequest request) {
                // Content-Length counts UTF-8 bytes, not characters: ten ASCII characters plus one
                // é are 11 characters but 12 bytes.
                if (!TextUtils.isEmpty(request.body)) {
                    long l = request.body.getBytes(Charset.forName("UTF-8")).length;
                    request.headers.put("Content-Length", String.valueOf(l));
                }
                request.headers.put("Content-Type", "application/json");
                return false;
            }
        });
    }


    private String buildRequestBody() {
        PtgSDKConfig config = PtgAdSdk.getConfig();
        if (config != null) {
            try {
                // A null media ID throws here and takes the catch path. An empty ID passes
                // isDigitsOnly but fails in Long.valueOf, and so does a digit string beyond Long's
                // range, such as 20 digits; both also end in the catch.
                if (!TextUtils.isDigitsOnly(config.getMediaId().trim())) {
                    throw new RuntimeException("请检查MediaID格式化是否正确");
                }

                String keyToken = config.getKeyToken();
                if (TextUtils.isEmpty(keyToken)) {
                    Logger.e("keyToken is null");
                    throw new RuntimeException("keyToken is null");
                }
                // Read from a shared static holder; if it is null, the first getter throws and the
                // catch leads to an empty body.
                DeviceInfo deviceInfo = DeviceHolder.deviceInfo;
                // One chained expression: if any put or getter throws, the whole body is abandoned
                // rather than sent in part.
                return new JSONObject()
                        .put("id", Long.valueOf(config.getMediaId().trim()))
                        .put("token", keyToken)
                        .put("version", 2)
                        //sdk 版本名称
                        .put("sdkVersion", config.getSdkVersionName())
                        .put("sdkVersionCode", config.getSdkVersionCode())
                        .put("appVersion", config.getAppVersionName())
                        .put("appVersionCode", config.getAppVersionCode())
                        .put("did", deviceInfo.getAndroid_id())
                        .put("bs", deviceInfo.getDeviceType())
                        .put("ua", deviceInfo.getUserAgent())
                        .put("mac", deviceInfo.getMac())
                        .put("wdpi", deviceInfo.getWDpi())
                        .put("hdpi", deviceInfo.getHDpi())
                        . /**  * 设备屏幕宽度 */
                                put("w", deviceInfo.getWidth())
                        .put("h", deviceInfo.getHeight())
                        . /**  * 设备型号 */
                                put("model", deviceInfo.getModel())
                        .put("os", 2)
                        .put("osv", OsInfo.getOsVersion())
                        .put("t", System.currentTimeMillis())
                        .put("net", NetworkInfo2.getNetworkType(PtgAdSdk.getContext()))
                        .put("mcc", deviceInfo.getMcc())
                        .put("oaid", deviceInfo.getOaid())
                        .put("gaid", deviceInfo.getGaid())
                        .put("imei", deviceInfo.getImei())
                        .put("support", config.isSupport())
                        .put("sig", deviceInfo.getSig())
                        .toString();
            } catch (Exception e) {
                // Any failure, including a null media ID or a device value that JSON rejects,
                // gives an empty body; the caller sees that and reports the error. The error
                // callback is only called here when it is set.
                if (errorCallback != null) {
                    errorCallback.onError(new AdErrorImpl(50008, "解析Policy Verify参数异常"));
                }
            }
        }
        // Reached when the config is null or any step above threw; the caller treats the empty
        // string as failure.
        return "";

    }
}
