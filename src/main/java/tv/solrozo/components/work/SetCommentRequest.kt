package tv.solrozo.components.work

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * is_public is 1 when a sceneId is given, else 0; style_type is always 2.
 */
internal class SetCommentRequest(comment: String, workId: Int, sceneId: Int?) : HttpRequest(
  host = HttpConfig.primaryHost(),
  path = "solrozo/setComment",
  body = CommentRequestBody(
    type = if (sceneId == null) 0 else 1,
    scene_id = workId,
    scene_type = 2,
    comment = comment,
    comment_id = sceneId
  )
)
