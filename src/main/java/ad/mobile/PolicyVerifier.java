/*
 * Fetches a policy URL by posting a JSON description of the SDK config and device to a verify URL,
 * stores the returned URL in the SDK config, and chains to a fallback verifier. verify builds the
 * parameters and runs the fallback at once when a policy URL is already stored. Otherwise it
 * defers the fallback until a successful response, then posts. Errors carry code 50008 and go to
 * the optional error listener and, except for an empty verify URL, to the callback.
 */
package ad.mobile;

import android.text.TextUtils;

import cj.mobile.adsdk.lib.PtgAdSdk;
import cj.mobile.adsdk.lib.PtgSDKConfig;
import cj.mobile.adsdk.lib.core.model.AdErrorImpl;
import cj.mobile.adsdk.lib.core.model.DeviceInfo;
import cj.mobile.adsdk.lib.interf.Error;
import cj.mobile.adsdk.lib.utils.Logger;

import java.nio.charset.Charset;

import org.json.JSONObject;

public final class PolicyVerifier implements Verifier {

    /**
     * Endpoint the parameters are posted to; when it is empty, verify stops after telling the
     * error listener.
     */
    private final String verifyUrl;
    /**
     * Verifier chained once a policy URL is known; when null, nothing is chained.
     */
    private final Verifier fallbackVerifier;
    /**
     * Optional; every error branch checks it for null before reporting.
     */
    final Error errorListener;

    private PolicyVerifier(Verifier fallbackVerifier, String verifyUrl, Error errorListener) {
        this.fallbackVerifier = fallbackVerifier;
        this.verifyUrl = verifyUrl;
        this.errorListener = errorListener;
    }

    /**
     * Returns the JSON body, or an empty string when the SDK config is missing or any step throws,
     * and verify treats an empty string as a failure.
     */
    private String buildVerifyParams() {
        // A null config returns empty without telling the error listener, unlike the exception
        // path below.
        PtgSDKConfig ptgConfig = PtgAdSdk.getConfig();
        if (ptgConfig == null) {
            return "";
        }
        try {
            // Checking digits first keeps Long.valueOf below from failing on a malformed id. The
            // trimmed value is both checked and parsed.
            if (!TextUtils.isDigitsOnly(ptgConfig.getMediaId().trim())) {
                // For example, a media id of " 123 " passes and is sent as 123, while "12a" throws
                // and ends in the catch below.
                throw new RuntimeException("请检查MediaID格式化是否正确");
            }

            String keyToken = ptgConfig.getKeyToken();
            if (TextUtils.isEmpty(keyToken)) {
                Logger.e("keyToken is null");
                throw new RuntimeException("keyToken is null");
            }
            // Device fields come from a shared holder; if that value is null, the first getter
            // throws and the catch handles it.
            DeviceInfo info = DeviceInfoHolder.deviceInfo;
            // The timestamp t is taken at build time, so each call produces a different body.
            return new JSONObject()
                    .put("id", Long.valueOf(ptgConfig.getMediaId().trim()))
                    .put("token", keyToken)
                    .put("version", 2)
                    .put("sdkVersion", ptgConfig.getSdkVersionName())
                    .put("sdkVersionCode", ptgConfig.getSdkVersionCode())
                    .put("appVersion", ptgConfig.getAppVersionName())
                    .put("appVersionCode", ptgConfig.getAppVersionCode())
                    .put("did", info.getAndroid_id())
                    .put("bs", info.getDeviceType())
                    .put("ua", info.getUserAgent())
                    .put("mac", info.getMac())
                    .put("wdpi", info.getWDpi())
                    .put("hdpi", info.getHDpi())
                    .put("w", info.getWidth())
                    .put("h", info.getHeight())
                    .put("model", info.getModel())
                    .put("os", 2)
                    .put("osv", DeviceUtil.getOsVersion())
                    .put("t", System.currentTimeMillis())
                    .put("net", NetworkUtil.getNetworkType(PtgAdSdk.getContext()))
                    .put("mcc", info.getMcc())
                    .put("oaid", info.getOaid())
                    .put("gaid", info.getGaid())
                    .put("imei", info.getImei())
                    .put("support", ptgConfig.isSupport())
                    .put("sig", info.getSig())
                    .toString();
        } catch (Exception e) {
            // The listener hears of the failure here, and verify reports it again when it sees the
            // empty result.
            if (errorListener != null) {
                errorListener.onError(
                        new AdErrorImpl(50008, "解析Policy Verify参数异常"));
            }
        }
        return "";
    }

    @Override
    public void verify(final ErrorCallback callback) {
        if (TextUtils.isEmpty(verifyUrl)) {
            if (errorListener != null) {
                errorListener.onError(
                        new AdErrorImpl(50008, "verify url is empty"));
            }
            return;
        }

        final String params = buildVerifyParams();
        if (params.isEmpty()) {
            // params is empty at this point, so the message ends after the prefix.
            String errorMsg = "Policy 请求参数异常 ：" + params;
            if (errorListener != null) {
                errorListener
                        .onError(new AdErrorImpl(50008, errorMsg));
            }
            if (callback != null) {
                callback.onError(errorMsg);
            }
            return;
        }

        // 已经获取过策略
        Verifier next = fallbackVerifier;
        // When a policy URL is already stored, the fallback runs now and is cleared so the
        // response handler does not run it a second time; otherwise it waits for the response.
        if (!TextUtils.isEmpty(PtgAdSdk.getConfig().getPolicyUrl()) && next != null) {
            next.verify(callback);
            next = null;
        }
        // Copied into a final local so the anonymous callback can read it.
        final Verifier pending = next;

        HttpRequester.post(
                verifyUrl,
                params,
                new ResponseCallback() {
                    @Override
                    public boolean onRequest(RequestData requestData) {
                        if (!TextUtils.isEmpty(requestData.body)) {
                            // Content-Length counts UTF-8 bytes, not characters: a 10-character
                            // body holding one two-byte character gets 11.
                            long length = requestData.body.getBytes(Charset.forName("UTF-8")).length;
                            requestData.headers.put("Content-Length", String.valueOf(length));
                        }
                        // Content-Type is set even when the body is empty.
                        requestData.headers.put("Content-Type", "application/json");
                        return false;
                    }

                    @Override
                    public void onResponse(RequestData requestData, int responseCode, String data) {
                        // Only a response code of 1 is parsed; every other code goes to the
                        // failure branch.
                        if (responseCode == 1) {
                            try {
                                // The URL is read from the "data" field; invalid JSON, a missing
                                // field or an empty value all jump to the catch.
                                String realData = new JSONObject(data).getString("data");
                                if (TextUtils.isEmpty(realData)) {
                                    throw new RuntimeException();
                                }
                                // Stored before the deferred fallback runs, so the config already
                                // holds the URL during that call.
                                PtgAdSdk.getConfig().setPolicyUrl(realData);
                                if (pending != null) {
                                    pending.verify(callback);
                                }
                            } catch (Exception e) {
                                // Clearing the URL makes the next verify take the
                                // deferred-fallback path again.
                                PtgAdSdk.getConfig().setPolicyUrl("");
                                if (callback != null) {
                                    callback.onError("解析Policy Verify结果失败");
                                }
                                if (errorListener != null) {
                                    errorListener.onError(
                                            new AdErrorImpl(
                                                    50008, "解析Policy Verify结果失败"));
                                }
                            }
                        } else {
                            // A failed response clears the stored URL and reports to the callback
                            // and, when set, to the error listener.
                            PtgAdSdk.getConfig().setPolicyUrl("");
                            if (callback != null) {
                                callback.onError("Policy url 获取失败");
                            }
                            if (errorListener != null) {
                                errorListener.onError(
                                        new AdErrorImpl(50008, "Policy url 获取失败"));
                            }
                        }
                    }
                });
    }

    @Override
    public void startVerify(ErrorCallback callback) {
        // Delegates to verify, so both entry points share one path.
        this.verify(callback);
    }
}
