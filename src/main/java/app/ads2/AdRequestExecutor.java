/*
 * Builds and queues an ad network request. onResult hands a Runnable to AppEnvironment's
 * logger.execute. That task picks the method code from config.requestMethod, builds one shared
 * RequestQueue on first use, wraps the call in a StringRequest and adds it to the queue. A
 * non-empty response body becomes a ResponseData passed to listener.onSuccess. An error is logged
 * with the elapsed milliseconds and reported to listener.onFailure with a status code.
 * sRequestQueue is static, so all instances share it, and it is guarded by the class lock.
 */
package app.ads2;

import android.content.Context;
import android.text.TextUtils;

import com.talnobex.insightvision.openadsdk.api.FanTiAdSdk;
import com.talnobex.insightvision.openadsdk.net.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告请求封装实现。
 *
 * <p>负责根据配置组装请求参数，并通过 Volley 队列发起网络调用。</p>
 */
public final class AdRequestExecutor implements ResultCallback {

    /**
     * Created on first use inside the class-level lock and never reset; it is null until the first
     * onResult task runs.
     */
    private static RequestQueue sRequestQueue;

    @Override
    public void onResult(final NetworkConfig2 config, final AdResponseListener listener) {
        AppEnvironment.getInstance().logger.execute(new Runnable() {
            @Override
            public void run() {
                String requestMethod = config.requestMethod;
                // Filled only in the method-1 branch below, from config.params.
                Map bodyParams = new HashMap();

                // Defaults to 0 and switches to 1 only when requestMethod equals the decrypted
                // constant; equals is called on the constant, so a null requestMethod simply keeps
                // 0.
                int method = 0;
                if (StringDecryptor.decrypt("QPTU").equals(requestMethod)) {
                    method = 1;
                    Map params = config.params;
                    // A null or empty params map is skipped, so putAll is never handed null.
                    if (params != null && params.size() > 0) {
                        bodyParams.putAll(params);
                    }
                }

                RequestQueue requestQueue;
                // The lock makes the null check and creation one step, so two tasks running at
                // once cannot each build and start a queue.
                synchronized (AdRequestExecutor.class) {
                    if (sRequestQueue == null) {
                        HttpNetwork httpNetwork = new HttpNetwork(new HurlStack());
                        Context context = FanTiAdSdk.getContext();
                        // The application context is used so the cache provider is not tied to a
                        // shorter-lived context.
                        Context applicationContext = context.getApplicationContext();
                        HttpStack httpStack = new HttpStack(new CacheFileProvider(applicationContext), (byte) 0);
                        // The first call creates and starts one shared queue and cache, which
                        // later requests reuse.
                        sRequestQueue = new RequestQueue(httpStack, httpNetwork, (byte) 0);

                        sRequestQueue.start();
                    }
                    // Copied to a local inside the lock so the add at the end uses the queue this
                    // task saw.
                    requestQueue = sRequestQueue;
                }

                String url = config.userAgent;
                // Captured before the request is built; the error message reports the current time
                // minus this, e.g. started at 1000 and failing at 1350 logs 350.
                final long httpRequestStartTime = System.currentTimeMillis();

                StringRequest request = new StringRequest(method, url, new DeliveryResponse.ResponseListener() {
                    @Override
                    public void onResponse(Object o) {
                        String body = (String) o;
                        // An empty or null body counts as a failure even though a response
                        // arrived, and is reported with code 200; with no listener the response is
                        // dropped.
                        if (TextUtils.isEmpty(body) || listener == null) {
                            if (listener != null) {
                                listener.onFailure(200, StringDecryptor.decrypt("ebub!jt!fnquz\""));
                            }
                        } else {
                            ResponseData data = new ResponseData();
                            data.body = body;
                            listener.onSuccess(data);
                        }
                    }
                }, new DeliveryResponse.ErrorListener() {
                    @Override
                    public void onError(VolleyError error) {
                        String message = new StringBuilder(StringDecryptor.decrypt("qfsgpsnIuuqSfrvftu!poFsspsSftqpotf!fssps!>!")).append(error.getMessage()).append(StringDecryptor.decrypt("!-!dptu!ujnf!>!")).append(System.currentTimeMillis() - httpRequestStartTime).toString();
                        Logger2.logMessage(StringDecryptor.decrypt("EfgbvmuOfuXpsl"), message);

                        if (listener != null) {
                            RawNetworkResponse networkResponse = error.networkResponse;
                            // -1 is reported when the error carries no networkResponse; otherwise
                            // the server's status code is passed on.
                            int code = -1;
                            if (networkResponse != null) {
                                code = networkResponse.statusCode;
                            }
                            listener.onFailure(code, error.getMessage());
                        }
                    }
                });

                Map headers = config.headers;
                // Headers are attached only when config supplies a map.
                if (headers != null) {
                    request.E = headers;
                }

                // config.baseUrl is attached only for method 1; method-0 requests never receive
                // it.
                if (method == 1) {
                    request.D = config.baseUrl;
                }

                // Adding to the started queue dispatches the request, and results come back
                // through the two listeners above.
                requestQueue.add(request);
            }
        });
    }
}
