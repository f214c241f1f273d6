package tv.solrozo.modules.solrozo.create.mv.share;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 提交渲染任务的请求
 */
public final class RenderCommitRequest extends HttpRequest {
    public final int workId;
    public final Boolean watermark;
    public final int width;
    public final int height;

    /**
     * watermark is boxed and may be null; the render version takes its default. The public
     * fields copy the four values the caller passed.
     */
    public RenderCommitRequest(int workId, Boolean watermark, int width, int height) {
        super(HttpConfig.primaryHost(), "solrozo/mv/render/commit", null, null, new RenderWorkRequestBody(workId, watermark, width, height), null, 44,null);
        this.workId = workId;
        this.watermark = watermark;
        this.width = width;
        this.height = height;
    }


}
