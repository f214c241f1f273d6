/*
 * Builds a POST request to the primary host for one page of the diamond list, with the page number
 * sent in the body rather than the query.
 */
package tv.solrozo.modules.main.mine.personalcenter;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class GetDiamondListRequest extends HttpRequest {
    public GetDiamondListRequest(int page) {
        super(HttpConfig.primaryHost(), "solrozo/diamond/list", null, null, new DiamondListRequestBody(page), HTTPMethod.POST);
    }
}
