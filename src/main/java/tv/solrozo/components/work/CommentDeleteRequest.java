/*
 * Request to solrozo/comment/delete on the primary host, passing a CommentDeleteRequestBody as the
 * fifth argument with the constant 44 and no explicit HTTPMethod.
 */
package tv.solrozo.components.work;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 删除评论
 */
public final class CommentDeleteRequest extends HttpRequest {
    /**
     * Sends both commentId and commentType in the body.
     */
    public CommentDeleteRequest(final int commentId, final int commentType) {
        super(HttpConfig.primaryHost(), "solrozo/comment/delete", null, null,
                new CommentDeleteRequestBody(commentId, commentType), null, 44, null);
    }
}
