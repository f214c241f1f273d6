package ads;

import com.talnobex.insightvision.openadsdk.net.volley.VolleyError;

public final class Response2 {

    public interface SuccessListener {
        void onResponse(Object response);
    }

    public interface ErrorListener {
        void onError(VolleyError error);
    }

    /**
     * Parsed response, or null in the case of error.
     */
    public final Object result;

    /**
     * Cache metadata for this response, or null in the case of error.
     */
    public final ResponseCache.Entry cacheEntry;

    /**
     * Detailed error information, or null on success.
     */
    public final VolleyError error;

    /**
     * True if this is an intermediate response and the request is not finished yet.
     */
    public boolean intermediate = false;

    /**
     * Returns whether this response is considered successful.
     */
    public final boolean isSuccess() {
        return error == null;
    }

    public Response2(Object result, ResponseCache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    public Response2(VolleyError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }
}
