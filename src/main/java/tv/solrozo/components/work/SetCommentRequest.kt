package tv.solrozo.components.work

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * type is 1 when a replyId is given, else 0; scene_type is always 2.
 */
internal class SetCommentRequest(comment: String, workId: Int, replyId: Int?) : HttpRequest(
  host = HttpConfig.primaryHost(),
  path = "solrozo/setComment",
  body = CommentRequestBody(
    type = if (replyId == null) 0 else 1,
    scene_id = workId,
    scene_type = 2,
    comment = comment,
    comment_id = replyId
  )
)
