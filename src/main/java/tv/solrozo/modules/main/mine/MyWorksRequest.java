/*
 * Builds a GET on the primary host's myworks path; GetWorkRequestQueries carries the page and a
 * fixed 50, and no body is sent.
 */
package tv.solrozo.modules.main.mine;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**获取我的模板作品列表请求 */
public final class MyWorksRequest extends HttpRequest {

    public MyWorksRequest(int page) {
        super(
                HttpConfig.primaryHost(),
                "solrozo/myworks",
                null,
                new GetWorkRequestQueries(page, 50), null, HTTPMethod.GET
        );
    }

}
