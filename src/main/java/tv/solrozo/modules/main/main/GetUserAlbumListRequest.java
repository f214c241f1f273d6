package tv.solrozo.modules.main.main;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;
import tv.solrozo.modules.main.mine.GetWorkRequestQueries;

/**
 * One page of the album list, served by the secondary host, 50 items per page.
 */
public final class GetUserAlbumListRequest extends HttpRequest {
    public GetUserAlbumListRequest(int page) {
        super(HttpConfig.secondaryHost(), "solrozo/work/user/album/list", null, new GetWorkRequestQueries(page, 50), null, HTTPMethod.GET);
    }
}
