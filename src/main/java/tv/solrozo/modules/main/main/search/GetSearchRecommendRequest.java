/*
 * Builds a GET request to the primary host for search recommendations, sending no query parameters
 * and no body.
 */
package tv.solrozo.modules.main.main.search;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class GetSearchRecommendRequest extends HttpRequest {
    public GetSearchRecommendRequest() {
        super(HttpConfig.primaryHost(), "solrozo/search/recommend", null, null, null, HTTPMethod.GET);
    }
}
