package tv.solrozo.modules.main.main;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;
import tv.solrozo.modules.main.mine.GetWorkRequestQueries;

/**
 * Album list for a user, served by the secondary host, 50 items per request.
 */
public final class GetUserAlbumListRequest extends HttpRequest {
    public GetUserAlbumListRequest(int userId) {
        super(HttpConfig.secondaryHost(), "solrozo/work/user/album/list", null, new GetWorkRequestQueries(userId, 50), null, HTTPMethod.GET);
    }
}
