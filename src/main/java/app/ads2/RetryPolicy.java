/*
 * Reports the current timeout and retry count, and is told of each error through retry, which may
 * throw a VolleyError.
 */
package app.ads2;

import com.talnobex.insightvision.openadsdk.net.volley.VolleyError;

public interface RetryPolicy {
    int getCurrentTimeout();

    int getCurrentRetryCount();

    void retry(VolleyError error) throws VolleyError;
}
