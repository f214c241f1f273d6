/*
 * Builds a GET for the visitor list on the primary host, sending the page, a fixed 50 and a fixed
 * 1 as queries, and keeps the page readable afterwards.
 */
package tv.solrozo.modules.main.mine;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/*
* 谁看过我
* */
public final class VisitorListRequest extends HttpRequest {

    public final int page;

    public VisitorListRequest(int page) {
        super(
                HttpConfig.primaryHost(),
                "solrozo/visitor",
                null,
                new VisitorListRequestQueries(page, 50, 1), null, HTTPMethod.GET
        );
        this.page = page;
    }

    public final int getPage() {
        return page;
    }
}
