/*
 * Builds a GET on the primary host's mytutti path with the page and a fixed 50 as queries and no
 * headers or body.
 */
package tv.solrozo.modules.main.mine;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 获取我的KTV列表请求
 */
public final class MyKaraokeWorksRequest extends HttpRequest {

    public MyKaraokeWorksRequest(int page) {
        super(
                HttpConfig.primaryHost(),
                "solrozo/mytutti",
                null,
                new GetMyKaraokeWorksRequestQueries(page, 50), null, HTTPMethod.GET
        );
    }

}
