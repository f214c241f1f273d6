package tv.solrozo.components.work

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * A null replyId gives parentCommentId 0; otherwise 1, with commentTwoId set to replyId.
 */
class CommentRequest(
    comment: String,
    id: Int,
    replyId: Int?
): HttpRequest(
    ApiEnvironment.apiBaseUrl, "solrozo/setComment",
    body = CommentRequestBody(
        parentCommentId = if (replyId == null) 0 else 1,
        workId = id,
        workType = 2,
        comment = comment,
        commentTwoId = replyId
    ))
