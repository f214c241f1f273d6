/*
 * A Volley request that turns a response body into a String and hands it to the listener given at
 * construction. b decodes the bytes with the charset named in the response headers, falls back to
 * the platform default if that name is unsupported, and keeps the cache headers. f reads the
 * listener under lock and passes the string on. l returns the headers map.
 */
package app.ads2;

import com.talnobex.insightvision.openadsdk.net.volley.Request;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 通用文本请求实现。
 *
 * <p>将网络响应解析为字符串，并回调给业务层。</p>
 */
public final class StringRequest extends Request {

    /**
     * 请求参数集合。
     */
    public Map headers = new HashMap();

    /**
     * 线程同步锁。
     */
    public final Object lock = new Object();

    /**
     * 响应回调。
     */
    public DeliveryResponse.ResponseListener listener;
    /**
     * 构造方法。
     *
     * @param method HTTP 方法
     * @param url    请求地址
     * @param listener 成功回调
     * @param errorListener 失败回调
     */
    public StringRequest(int method, String url, DeliveryResponse.ResponseListener listener, DeliveryResponse.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * 将原始响应转换为文本结果。
     *
     * @param networkResponse 原始网络响应
     * @return 解析后的响应
     */
    @Override
    public DeliveryResponse b(RawNetworkResponse networkResponse) {
        String parsed;
        try {
            parsed = new String(networkResponse.data, HeaderUtils.parseCharset(networkResponse.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(networkResponse.data);
        }
        return new DeliveryResponse(parsed, HeaderUtils.parseCacheHeaders(networkResponse));
    }

    @Override
    public void f(Object response) {
        DeliveryResponse.ResponseListener listener;
        String result = (String) response;
        // Only the field read is locked; the callback runs after the lock is released, so it never
        // runs while lock is held.
        synchronized (lock) {
            listener = this.listener;
        }
        if (listener != null) {
            listener.onResponse(result);
        }
    }

    @Override
    public Map l() {
        return headers;
    }
}
