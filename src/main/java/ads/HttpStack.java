/*
 * Abstract transport: performRequest sends a Request with extra headers and returns an
 * HttpResponse2, or throws IOException.
 */
package ads;

import com.talnobex.insightvision.openadsdk.net.volley.Request;

import java.io.IOException;
import java.util.Map;

public abstract class HttpStack {
    public abstract HttpResponse2 performRequest(Request request, Map headers) throws IOException;
}
