package tv.solrozo.modules.solrozo.create.subtitle;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 提交字幕任务的请求
 */
public final class SubtitleCommitRequest extends HttpRequest {

    public SubtitleCommitRequest(int workId, Integer startTime, Integer endTime) {
        // Uses the same body class as SubtitleVerifyRequest, so the two requests differ only in
        // path. startTime and endTime may be null.
        super(HttpConfig.primaryHost(), "solrozo/mv/render/subtitle/commit", null, null, new SubtitleVerifyRequestBody(workId, startTime, endTime), null, 44,null);
    }
}
