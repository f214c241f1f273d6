package tv.solrozo.components.work

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * is_public is 1 when a sceneId is given, else 0; style_type is always 2.
 */
internal class SetCommentRequest(comment: String, workId: Int, sceneId: Int?) : HttpRequest(
  config = HttpConfig.primaryBaseUrl(),
  apiPath = "solrozo/setComment",
  body = CommentRequestBody(
    is_public = if (sceneId == null) 0 else 1,
    work_id = workId,
    style_type = 2,
    value = comment,
    scene_id = sceneId
  )
)
