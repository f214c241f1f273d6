/*
 * Builds a parameterless GET to the grade doc path on the primary host, with no headers, queries
 * or body.
 */
package tv.solrozo.modules.main.mine.personalcenter;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 等级说明请求
 */
public final class GradeDocRequest extends HttpRequest {
    public GradeDocRequest() {
        super(
                HttpConfig.primaryHost(),
                "solrozo/grade/doc", null, null, null, HTTPMethod.GET
        );
    }
}
