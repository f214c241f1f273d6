package tv.solrozo.components.ui.comment;

import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

/**
 * 获得一条评论
 */
public final class CommentOneRequest extends HttpRequest {
    public final String seq;

    /**
     * seq goes into the queries along with a fixed value of 2, and is also kept on the request
     * for later reads.
     */
    public CommentOneRequest(final int workId, final String seq) {
        super(HttpConfig.primaryHost(), "solrozo/comment/one", null,
                new CommentOneQueries(workId, 2, seq), null, null, 52, null);
        this.seq = seq;
    }
}
