/*
 * Fetches a policy document over HTTP and validates it before handing it to an ErrorCallback.
 * loadPolicy and fetchPolicy both run requestPolicy. It builds a JSON body from the SDK config and
 * device info, uses the url decoded in the constructor or else the config's policy url, and posts
 * through HttpRequester. The response is checked in a fixed order: status code, AES decryption
 * with the media secret, PackageVerifier.parseSdkConfig, PolicyCache.dispatchPolicy, then
 * checkPackageName. The first failure stops processing; a bad status reaches only the per-call
 * callback, while later failures also go to the constructor's errorCallback when it is set. Only
 * when every step passes does the callback get onSuccess, onRawResponse and onComplete, in that
 * order.
 */
package ad.mobile;

import android.text.TextUtils;

import cj.mobile.adsdk.lib.PtgAdSdk;
import cj.mobile.adsdk.lib.PtgSDKConfig;
import cj.mobile.adsdk.lib.core.model.AdErrorImpl;
import cj.mobile.adsdk.lib.core.model.DeviceInfo;
import cj.mobile.adsdk.lib.utils.Logger;

import java.net.URLDecoder;
import java.nio.charset.Charset;

import org.json.JSONObject;

public final class PolicyLoader implements ConfigPolicyLoader {

    private static final String TAG = "HttpConfigPolicyLoader:";
    cj.mobile.adsdk.lib.interf.Error errorCallback;
    private final String encodedUrl = "https%3A%2F%2Fapi.example%2FinAppBidding%2Fv3%2Fcdn%3Fplatform%3D5";

    /**
     * Stays null if decoding throws; requestPolicy then falls back to the policy url from the SDK
     * config.
     */
    private String url;

    public PolicyLoader(cj.mobile.adsdk.lib.interf.Error error) {
        this.errorCallback = error;
        // Any decoding exception is swallowed, which leaves url null rather than failing
        // construction.
        try {
            url = URLDecoder.decode(encodedUrl, "UTF-8");
        } catch (Exception e) {
        }

    }


    @Override
    public void loadPolicy(ErrorCallback callback) {
        requestPolicy(callback);
    }

    @Override
    public void fetchPolicy(ErrorCallback callback) {
        requestPolicy(callback);
    }

    /**
     * Returns the request body as a JSON string, or "" when there is no SDK config or any step
     * throws. The trimmed media id must be digits only because it is sent as a Long. An empty
     * media id passes isDigitsOnly but then fails in Long.valueOf, which lands in the same catch.
     * A null media id fails in trim and is caught the same way. A missing key token also aborts
     * the build. On failure the exception message goes to errorCallback, and the caller still
     * sends whatever this returns.
     */
    private String buildRequestBody() {
        // 获取SDK信息
        PtgSDKConfig sdkConfig = PtgAdSdk.getConfig();
        if (null != sdkConfig) {
            try {
                String mediaId = sdkConfig.getMediaId().trim();
                if (!TextUtils.isDigitsOnly(mediaId)) {
                    throw new RuntimeException("请检查MediaID格式化是否正确");
                }
                String keyToken = sdkConfig.getKeyToken();
                if (TextUtils.isEmpty(keyToken)) {
                    Logger.e("keyToken is null");
                    throw new RuntimeException("keyToken is null");
                }
                //获取设备信息
                DeviceInfo deviceInfo = DeviceInfoHolder.deviceInfo;
                return new JSONObject()
                        .put(ParamKeys.get("1"), Long.valueOf(mediaId))
                        .put(ParamKeys.get("2"), keyToken)
                        .put(ParamKeys.get("3"), 2)
                        .put(ParamKeys.get("4"), sdkConfig.getSdkVersionName())
                        .put(ParamKeys.get("5"), sdkConfig.getSdkVersionCode())
                        .put(ParamKeys.get("6"), sdkConfig.getAppVersionName())
                        .put(ParamKeys.get("7"), sdkConfig.getAppVersionCode())
                        .put(ParamKeys.get("8"), deviceInfo.getAndroid_id())
                        .put(ParamKeys.get("9"), deviceInfo.getDeviceType())
                        .put(ParamKeys.get("10"), deviceInfo.getUserAgent())
                        .put(ParamKeys.get("11"), deviceInfo.getMac())
                        .put(ParamKeys.get("12"), deviceInfo.getWDpi())
                        .put(ParamKeys.get("13"), deviceInfo.getHDpi())
                        .put(ParamKeys.get("14"), deviceInfo.getWidth())
                        .put(ParamKeys.get("15"), deviceInfo.getHeight())
                        .put(ParamKeys.get("16"), deviceInfo.getModel())
                        .put(ParamKeys.get("17"), 2)
                        .put(ParamKeys.get("18"), SystemInfo.getOsVersion())
                        .put(ParamKeys.get("19"), System.currentTimeMillis())
                        .put(ParamKeys.get("20"), NetworkUtils.getNetworkType(PtgAdSdk.getContext()))
                        .put(ParamKeys.get("21"), deviceInfo.getMcc())
                        .put(ParamKeys.get("22"), deviceInfo.getOaid())
                        .put(ParamKeys.get("23"), deviceInfo.getGaid())
                        .put(ParamKeys.get("24"), deviceInfo.getImei())
                        .put(ParamKeys.get("25"), sdkConfig.isSupport())
                        .put(ParamKeys.get("26"), deviceInfo.getSig())
                        .put(ParamKeys.get("27"), sdkConfig.getChannel())
                        .toString();
            } catch (Exception e) {
                errorCallback.onError(new AdErrorImpl(50008, "Verify参数异：" + e.getMessage()));
            }
        }
        // Reached both when the config is null and after the catch, so either case produces an
        // empty body.
        return "";
    }

    private void requestPolicy(ErrorCallback callback) {
        // The body is built before the url is checked, so a body-building error is reported even
        // when no request is sent.
        final String requestBody = buildRequestBody();
        // Falls back to the policy url from the SDK config when no url was decoded
        String requestUrl;
        if (TextUtils.isEmpty(url)) {
            requestUrl = PtgAdSdk.getConfig().getPolicyUrl();
        } else {
            requestUrl = url;
        }
        // With neither url usable, both callbacks receive the error and no request is made.
        if (TextUtils.isEmpty(requestUrl)) {
            if (errorCallback != null) {
                errorCallback.onError(new AdErrorImpl(50008, "Policy url无效"));
            }
            callback.onError("Policy url无效");
            return;
        }
        // Final copy so the anonymous callback can name the target url in its error messages.
        final String url = requestUrl;

        // 使用请求框架发送请求
        HttpRequester.request(requestUrl, requestBody, new ResponseCallback() {

            @Override
            public boolean onPrepare(RequestData requestData) {
                // Content-Length counts UTF-8 bytes, not characters. For example, ten ASCII
                // characters plus one CJK character make 11 chars but 13 bytes. The header is left
                // out for an empty body, while Content-Type is always set.
                if (!TextUtils.isEmpty(requestData.bodyString)) {
                    long contentLength = requestData.bodyString.getBytes(Charset.forName("UTF-8")).length;
                    requestData.headers.put("Content-Length", String.valueOf(contentLength));
                }
                requestData.headers.put("Content-Type", "application/json");
                return false;
            }

            @Override
            public void onResponse(RequestData requestData, int responseCode, String rspMessage) {
                Logger.d(TAG + String.format("Load with code:%d, result:%s", responseCode, ""));
                // Only a code of 1 counts as success; every other value ends here without
                // decrypting anything.
                if (responseCode != 1) {
                    callback.onError(String.format("HttpConfigPolicyLoader Load failed on url:%s", url));
                    return;
                }

                String parsedJson = null;
                // Decrypts the raw response bytes, not the body string. A decryption exception is
                // swallowed and then handled like an empty result below.
                try {
                    parsedJson = CommonUtils.decryptAes(requestData.rawBytes, PtgAdSdk.getConfig().getMediaSecret());
                } catch (Exception e) {
                }

                if (TextUtils.isEmpty(parsedJson)) {
                    if (errorCallback != null) {
                        errorCallback.onError(new AdErrorImpl(50008, "Policy 文件解析失败"));
                    }
                    callback.onError(String.format("HttpConfigPolicyLoader parsing failed on url:%s", url));
                    return;
                }

                // Both objects are created fresh for each response, and nothing keeps them unless
                // the success callback does.
                PolicyCache policyCache = new PolicyCache();
                PackageVerifier packageVerifier = new PackageVerifier();

                // parseSdkConfig must run first, because dispatchPolicy receives the verifier and
                // checkPackageName relies on both having parsed the same JSON.
                if (!packageVerifier.parseSdkConfig(parsedJson)) {
                    if (errorCallback != null) {
                        errorCallback.onError(new AdErrorImpl(50008, "Policy 数据解析失败"));
                    }
                    callback.onError(String.format("HttpConfigPolicyLoader DispatchSdkConfig Unmarshal Json failed on url:%s, body:%s", url, parsedJson));
                    return;
                }
                if (!policyCache.dispatchPolicy(parsedJson, packageVerifier)) {
                    if (errorCallback != null) {
                        errorCallback.onError(new AdErrorImpl(50008, "Policy 数据解析失败"));
                    }
                    callback.onError(String.format("HttpConfigPolicyLoader DispatchPolicy Unmarshal Json failed on url:%s, body:%s", url, parsedJson));
                    return;
                }
                if (!packageVerifier.checkPackageName()) {
                    if (errorCallback != null) {
                        errorCallback.onError(new AdErrorImpl(50008, "包名校验失败，请检查包名！"));
                    }
                    callback.onError(String.format("packageName check err url:%s, body:%s", url, parsedJson));
                    return;
                }

                // The callbacks fire in a set order: the verified objects first, then the raw and
                // completion notifications, both with the decrypted JSON.
                Logger.i("HttpConfigPolicyLoader policy fetched version: " + packageVerifier.policyVersion);
                callback.onSuccess(policyCache, packageVerifier);
                callback.onRawResponse(parsedJson);
                callback.onComplete(parsedJson);
            }

        });
    }

}
