package tv.solrozo.modules.main.mine;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * Karaoke works of the given user, requested with a fixed size of 50.
 */
public final class GetMyKaraokeWorksRequest extends HttpRequest {
    public GetMyKaraokeWorksRequest(int userId) {
        super(HttpConfig.primaryHost(), "solrozo/mytutti", null, new GetMyKaraokeWorksRequestQueries(userId, 50), null, HTTPMethod.GET);
    }
}
