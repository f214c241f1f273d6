/*
 * Posts a scene id and its tag array to the secondary host; no HTTP method is passed, so
 * HttpRequest's default applies.
 */
package tv.solrozo.components.work

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

internal class SceneTagsUpdateRequest(sceneId: Int, tags: Array<String>) : HttpRequest(
  host = HttpConfig.secondaryHost(),
  path = "solrozo/scene/tags/update",
  body = SceneTagsSetRequestBody(
    id = sceneId,
    tags = tags
  )
)
