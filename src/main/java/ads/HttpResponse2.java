/*
 * Immutable holder for an HTTP status, header list, content length and content stream; body is
 * always null, and the two-argument form uses length -1 and no stream.
 */
package ads;

import java.io.InputStream;
import java.util.List;

public final class HttpResponse2 {
    public final byte[] body;
    public final InputStream content;
    public final int contentLength;
    public final List headers;
    public final int statusCode;

    public HttpResponse2(int statusCode, List headers, int contentLength, InputStream content) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.contentLength = contentLength;
        this.content = content;
        this.body = null;
    }

    public HttpResponse2(int statusCode, List headers) {
        this(statusCode, headers, -1, null);
    }

}
