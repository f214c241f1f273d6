package app.ads2;

import com.talnobex.insightvision.openadsdk.net.volley.VolleyError;

public final class DeliveryResponse {

    public final CacheStore.Entry cacheEntry;

    public final VolleyError error;

    public boolean intermediate = false;

    public final Object result;

    public interface ErrorListener {

        void onError(VolleyError volleyError);
    }

    public interface ResponseListener {

        void onResponse(Object obj);
    }

    public final boolean isSuccess() {
        return this.error == null;
    }

    public DeliveryResponse(Object obj, CacheStore.Entry entry) {
        this.result = obj;
        this.cacheEntry = entry;
        this.error = null;
    }

    public DeliveryResponse(VolleyError volleyError) {
        this.result = null;
        this.cacheEntry = null;
        this.error = volleyError;
    }
}
