/*
 * Sends an HttpRequest through a Volley-style queue on the NetworkManager2 network executor and
 * reports the outcome to the given HttpResponse. onResult chooses method 0 or 1 from the request's
 * method string and creates one shared RequestQueue with a disk cache on first use. It then builds
 * a StringRequest whose listeners turn a non-empty body into an AdResponse and anything else into
 * onFailure, attaches headers and, for method 1, the endpoint, and queues the request. The static
 * queue is shared by every instance and guarded by the class lock.
 */
package ads;

import android.content.Context;
import android.text.TextUtils;

import com.talnobex.insightvision.openadsdk.api.FanTiAdSdk;
import com.talnobex.insightvision.openadsdk.net.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public final class AdRequestSender implements RequestCallback {

    /**
     * Process-wide queue, created on first use and never replaced afterwards.
     */
    private static RequestQueue sharedQueue;

    @Override
    public final void onResult(HttpRequest httpRequest, HttpResponse httpResponse) {
        // The work runs on the network executor, so the calling thread only schedules it.
        NetworkManager2.getInstance().network.execute(new Runnable() {
            @Override
            public final void run() {
                String sendType = httpRequest.method;
                Map params = new HashMap();
                // Defaults to 0; only a method string equal to the decoded value below selects 1
                // and copies the request params.
                int method = 0;
                if (StringDecoder.decrypt("QPTU").equals(sendType)) {
                    method = 1;
                    Map sendParams = httpRequest.params;
                    if (sendParams != null && sendParams.size() > 0) {
                        params.putAll(sendParams);
                    }
                }

                Context context = FanTiAdSdk.getContext();
                // A new HttpNetwork and CacheDirSupplier are built on every call, but only those
                // from the first call ever reach the shared queue.
                HttpNetwork network = new HttpNetwork(new HttpStack());
                Context applicationContext = context.getApplicationContext();
                CacheDirSupplier cacheDirSupplier = new CacheDirSupplier(applicationContext);
                // One queue with its own disk cache is built and started once and shared by all requests.
                RequestQueue requestQueue;
                synchronized (AdRequestSender.class) {
                    if (sharedQueue == null) {
                        sharedQueue = new RequestQueue(new DiskCache(cacheDirSupplier, (byte) 0), network, (byte) 0);
                        sharedQueue.start();
                    }
                    requestQueue = sharedQueue;
                }
                // The request's token field supplies the URL passed to StringRequest.
                String paramUrl = httpRequest.token;
                // Start time captured so the error log can report elapsed milliseconds.
                long costTime = System.currentTimeMillis();
                StringRequest stringRequest = new StringRequest(method, paramUrl,
                        new Response2.SuccessListener() {
                            @Override
                            public final void onResponse(Object obj) {

                                String data = (String) obj;
                                // A null or empty body is reported as a failure with status 200:
                                // the transport answered but carried no data.
                                if (!TextUtils.isEmpty(data) && httpResponse != null) {
                                    AdResponse adResponse = new AdResponse();
                                    adResponse.data = data;
                                    httpResponse.onSuccess(adResponse);
                                } else if (httpResponse != null) {
                                    httpResponse.onFailure(200,StringDecoder.decrypt("ebub!jt!fnquz\""));
                                }

                            }
                        },
                        new Response2.ErrorListener() {
                            @Override
                            public final void onError(VolleyError error) {
                                String tag = StringDecoder.decrypt("EfgbvmuOfuXpsl");
                                AdLog.logInfo(tag, StringDecoder.decrypt("qfsgpsnIuuqSfrvftu!poFsspsSftqpotf!fssps!>!") + error.getMessage() + StringDecoder.decrypt("!-!dptu!ujnf!>!") + (System.currentTimeMillis() - costTime));
                                if (httpResponse != null) {
                                    NetworkResponse networkResponse = error.networkResponse;
                                    // With no network response attached to the error, the status
                                    // passed on is -1.
                                    httpResponse.onFailure(networkResponse != null ? networkResponse.statusCode :
                                            -1, error.getMessage());
                                }
                            }
                        });
                Map extParams = httpRequest.headers;
                // Assigned only when the request supplies headers.
                if (extParams != null) {
                    stringRequest.E = extParams;
                }

                // Only the method-1 path attaches httpRequest.endpoint to the request.
                if (method == 1) {
                    stringRequest.D = httpRequest.endpoint;
                }
                requestQueue.add(stringRequest);


            }
        });
    }

}
