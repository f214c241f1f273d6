package tv.solrozo.modules.solrozo.create.subtitle;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 字幕校验的请求
 */
public final class SubtitleVerifyRequest extends HttpRequest {

    public SubtitleVerifyRequest(int workId, Integer titleTemplateId, Integer lyricTemplateId) {
        // Sends the same body shape as SubtitleCommitRequest to the verify path. Nullable title
        // and lyric template ids are passed through.
        super(HttpConfig.primaryHost(), "solrozo/mv/render/subtitle/verify", null, null, new SubtitleVerifyRequestBody(workId, titleTemplateId, lyricTemplateId), null, 44,null);
    }


}
