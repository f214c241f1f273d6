/*
 * Builds a request for the activity song list on the secondary host, sending the type id as a
 * query through a longer HttpRequest constructor overload.
 */
package tv.solrozo.modules.solrozo.create.choosesong.activity;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 获取活动歌曲列表 http请求的封装
 */
public final class ActivitySongListRequest extends HttpRequest {

    public ActivitySongListRequest(int typeId) {
        super(
                HttpConfig.secondaryHost(),
                "solrozo/activity/song/list",
                null,
                new GetActivitySongQuery(typeId),
                null,
                null,
                52,
                null
        );
    }
}
