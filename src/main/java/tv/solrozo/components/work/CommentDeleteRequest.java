package tv.solrozo.components.work;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 删除评论
 */
public final class CommentDeleteRequest extends HttpRequest {
    /**
     * Sends both commentId and workId in the body.
     */
    public CommentDeleteRequest(final int commentId, final int workId) {
        super(HttpConfig.primaryHost(), "solrozo/comment/delete", null, null,
                new CommentDeleteRequestBody(commentId, workId), null, 44, null);
    }
}
