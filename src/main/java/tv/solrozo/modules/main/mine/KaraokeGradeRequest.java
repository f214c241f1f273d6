/*
 * Builds a POST to the karaoke grade path on the primary host; the work id travels in the body and
 * no queries or headers are set.
 */
package tv.solrozo.modules.main.mine;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * K歌评分 http请求的封装
 */
public final class KaraokeGradeRequest extends HttpRequest {

    public KaraokeGradeRequest(int workId) {
        super(
                HttpConfig.primaryHost(),
                "solrozo/karaoke/grade",
                null,
                null,
                new KaraokeGradeRequestBody(workId), HTTPMethod.POST
        );
    }
}
