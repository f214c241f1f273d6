/*
 * Describes a request to solrozo/audio/search/recommend on the secondary host, with no queries,
 * body or method given.
 */
package tv.solrozo.modules.solrozo.create.choosesong.utils;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class SongSearchRecommendRequest extends HttpRequest {

    public SongSearchRecommendRequest() {
        super(HttpConfig.secondaryHost(), "solrozo/audio/search/recommend", null, null, null, null, 60, null);
    }
}
