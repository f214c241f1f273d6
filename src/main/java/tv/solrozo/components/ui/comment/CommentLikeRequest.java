package tv.solrozo.components.ui.comment;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 评论点赞
 */
public final class CommentLikeRequest extends HttpRequest {
    /**
     * Sends commentId and commentType as a body with PUT, not as queries like most requests here.
     */
    public CommentLikeRequest(int commentId, int commentType) {
        super(HttpConfig.primaryHost(), "solrozo/comment/like", null, null,
                new CommentLikeQueries(commentId, commentType), HTTPMethod.PUT, 12, null);
    }
}
