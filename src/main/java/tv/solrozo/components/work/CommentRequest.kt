/*
 * Configures the setComment HttpRequest on the primary host. A null replyId gives type 0, while a
 * replyId of 7 gives type 1 with comment_id 7.
 */
package tv.solrozo.components.work

import tv.solrozo.base.http.HttpConfig

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

class CommentRequest(
    comment: String,
    id: Int,
    replyId: Int?
): HttpRequest(
    HttpConfig.primaryHost(), "solrozo/setComment",
    body = CommentRequestBody(
        type = if (replyId == null) 0 else 1,
        scene_id = id,
        scene_type = 2,
        comment = comment,
        comment_id = replyId
    ))
