package tv.solrozo.modules.main.mine;

import tv.solrozo.base.http.ApiEnvironment;
import tv.solrozo.base.http.HttpRequest;

/**
 * K歌评分 http请求的封装
 */
public final class KaraokeGradeRequest extends HttpRequest {

    /**
     * Unlike the render requests, this one goes to the primary host; the work id goes in the body.
     */
    public KaraokeGradeRequest(int workId) {
        super(
                ApiEnvironment.primaryHost(),
                "solrozo/karaoke/grade",
                null,
                null,
                new KaraokeGradeRequestBody(workId)
        );
    }
}
