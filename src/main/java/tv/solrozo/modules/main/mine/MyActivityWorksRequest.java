/*
 * Builds a GET on the primary host's myActivity path, passing the page and a fixed 50 as queries;
 * unlike the fan list, no account id is sent.
 */
package tv.solrozo.modules.main.mine;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 获取我活动的作品请求
 */
public final class MyActivityWorksRequest extends HttpRequest {

    public MyActivityWorksRequest(int page) {
        super(
                HttpConfig.primaryHost(),
                "solrozo/myActivity",
                null,
                new GetMyActivityWorksRequestQueries(page, 50), null, HTTPMethod.GET
        );
    }

}
