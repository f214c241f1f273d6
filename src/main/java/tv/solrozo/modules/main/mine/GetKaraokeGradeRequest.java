/*
 * Builds a POST request to the primary host that sends the given int in a KaraokeGradeRequestBody
 * and sets no query parameters.
 */
package tv.solrozo.modules.main.mine;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class GetKaraokeGradeRequest extends HttpRequest {
    public GetKaraokeGradeRequest(int value) {
        super(HttpConfig.primaryHost(), "solrozo/karaoke/grade", null, null, new KaraokeGradeRequestBody(value), HTTPMethod.POST);
    }
}
