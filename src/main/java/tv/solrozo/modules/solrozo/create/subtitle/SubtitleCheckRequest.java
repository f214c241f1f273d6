/*
 * Subtitle check request on the primary host, wrapping the work id in WorkCheckRequestBody.
 */
package tv.solrozo.modules.solrozo.create.subtitle;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 检查是否存在字幕
 * @param workId 作品id
 */
public final class SubtitleCheckRequest extends HttpRequest {
    /**
     * Public copy of the id sent in the body.
     */
    public final int workId;

    public SubtitleCheckRequest(int workId) {
        super(HttpConfig.primaryHost(), "solrozo/work/subtitle/check", null, null, new WorkCheckRequestBody(workId), null, 44,null);
        this.workId = workId;
    }


}
