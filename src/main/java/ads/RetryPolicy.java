/*
 * Retry contract exposing the current timeout and retry count; retry may end retries by throwing
 * VolleyError.
 */
package ads;

import com.talnobex.insightvision.openadsdk.net.volley.VolleyError;

public interface RetryPolicy {
    int getCurrentTimeout();

    int getCurrentRetryCount();

    void retry(VolleyError error) throws VolleyError;
}
