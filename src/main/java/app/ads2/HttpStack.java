/*
 * Defines the single call a network layer uses to send one request with extra headers and get back
 * an HttpResponse.
 */
package app.ads2;

import com.talnobex.insightvision.openadsdk.net.volley.Request;

import java.io.IOException;
import java.util.Map;

/**
 * An HTTP stack abstraction.
 */
public abstract class HttpStack {
    public abstract HttpResponse performRequest(Request request, Map additionalHeaders)
            throws IOException;
}
