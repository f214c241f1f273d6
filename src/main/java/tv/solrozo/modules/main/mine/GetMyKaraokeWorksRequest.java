package tv.solrozo.modules.main.mine;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * One page of the current user's karaoke works, requested with a fixed size of 50.
 */
public final class GetMyKaraokeWorksRequest extends HttpRequest {
    public GetMyKaraokeWorksRequest(int page) {
        super(HttpConfig.primaryHost(), "solrozo/mytutti", null, new GetMyKaraokeWorksRequestQueries(page, 50), null, HTTPMethod.GET);
    }
}
