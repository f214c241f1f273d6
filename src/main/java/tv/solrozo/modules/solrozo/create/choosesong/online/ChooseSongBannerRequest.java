/*
 * Builds a parameterless GET to the mv create banner path on the secondary host; the inline labels
 * mark the three nulls as headers, queries and body, the order the other requests here also use.
 */
package tv.solrozo.modules.solrozo.create.choosesong.online;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpRequest;

/**
 * 歌曲片段选择页的banner http请求的封装
 */
public final class ChooseSongBannerRequest extends HttpRequest {

    public ChooseSongBannerRequest() {
        super(
                HttpConfig.secondaryHost(),
                "solrozo/mv/create/banner",
                /* headers = */ null,
                /* queries = */ null,
                /* body = */ null,
                HTTPMethod.GET
        );
    }
}
