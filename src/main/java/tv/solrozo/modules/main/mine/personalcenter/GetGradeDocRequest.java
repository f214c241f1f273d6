/*
 * Builds a GET request to the primary host for the grade document, sending no query parameters and
 * no body.
 */
package tv.solrozo.modules.main.mine.personalcenter;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class GetGradeDocRequest extends HttpRequest {
    public GetGradeDocRequest() {
        super(HttpConfig.primaryHost(), "solrozo/grade/doc", null, null, null, HTTPMethod.GET);
    }
}
