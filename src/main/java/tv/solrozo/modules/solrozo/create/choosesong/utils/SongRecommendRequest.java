/*
 * Asks solrozo/audio/recommend on the secondary host for one page of recommended songs, with the
 * song type and page index passed as query values.
 */
package tv.solrozo.modules.solrozo.create.choosesong.utils;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class SongRecommendRequest extends HttpRequest {

    public final int songType;
    public final int pageIndex;

    public SongRecommendRequest(int songType, int pageIndex) {
        // songType and pageIndex are sent as queries, with a fixed 20 between them.
        super(HttpConfig.secondaryHost(), "solrozo/audio/recommend", null, new OnlineSongRecommendListRequestQueries(pageIndex, 20, songType), null, null, 52, null);
        // The queries object takes pageIndex first and songType last, the reverse of this
        // constructor's order; both values are also kept here, but only songType has a getter.
        this.songType = songType;
        this.pageIndex = pageIndex;
    }

	public final int getSongType()
	{
		return songType;
	}
}
