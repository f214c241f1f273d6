/*
 * Volley-style request whose body is read as text. b decodes the bytes with the charset named in
 * the response headers and attaches cache metadata, f hands the string to the success listener,
 * and l supplies the headers map. The listener is read under lock, so delivery gets a consistent
 * value if another thread changes it.
 */
package ads;

import com.talnobex.insightvision.openadsdk.net.volley.Request;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public final class StringRequest extends Request {

    /**
     * Guards the read of listener in f.
     */
    public final Object lock = new Object();

    public Map headers = new HashMap();

    public Response2.SuccessListener listener;

    public StringRequest(int method, String url,
                         Response2.SuccessListener callback, Response2.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = callback;
    }

    // Parses the response body as a string in the charset given by the headers.
    @Override
    public final Response2 b(NetworkResponse networkResponse) {
        String value;
        try {
            value = new String(networkResponse.data, HttpCacheUtils.parseCharset(networkResponse.headers));
        } catch (UnsupportedEncodingException e) {
            // If the named charset is unsupported, the bytes are decoded with the platform default
            // charset instead.
            value = new String(networkResponse.data);
        }
        return new Response2(
                value, HttpCacheUtils.parseCacheHeaders(networkResponse));
    }

    // Delivers the parsed string to the success listener.
    @Override
    public final void f(Object obj) {
        String str = (String) obj;
        Response2.SuccessListener successListener;
        synchronized (lock) {
            successListener = this.listener;
        }
        // A null listener drops the result without any callback.
        if (successListener != null) {
            successListener.onResponse(str);
        }
    }

    // Request headers.
    @Override
    public final Map l() {
        return headers;
    }
}
