package tv.solrozo.components.ui.comment;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 获得一条评论
 */
public final class CommentOneRequest extends HttpRequest {
    public final String content;

    /**
     * content goes into the queries along with a fixed value of 2, and is also kept on the request
     * for later reads.
     */
    public CommentOneRequest(final int commentId, final String content) {
        super(HttpConfig.primaryHost(), "solrozo/comment/one", null,
                new CommentOneQueries(commentId, 2, content), null, null, 52, null);
        this.content = content;
    }
}
