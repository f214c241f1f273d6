package tv.solrozo.modules.solrozo.create.subtitle;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 提交字幕任务的请求
 */
public final class SubtitleCommitRequest extends HttpRequest {

    public SubtitleCommitRequest(int workId, Integer titleTemplateId, Integer lyricTemplateId) {
        // Uses the same body class as SubtitleVerifyRequest, so the two requests differ only in
        // path. titleTemplateId and lyricTemplateId may be null.
        super(HttpConfig.primaryHost(), "solrozo/mv/render/subtitle/commit", null, null, new SubtitleVerifyRequestBody(workId, titleTemplateId, lyricTemplateId), null, 44,null);
    }
}
