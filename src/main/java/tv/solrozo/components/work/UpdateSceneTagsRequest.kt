/*
 * Unlike the other requests here, it targets HttpConfig.secondaryHost(), and it sends the id and
 * tag array as a SceneTagsSetRequestBody.
 */
package tv.solrozo.components.work

import tv.solrozo.base.http.HttpConfig

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

class UpdateSceneTagsRequest(
    id: Int,
    tags: Array<String>
) : HttpRequest(
    HttpConfig.secondaryHost(), "solrozo/scene/tags/update",
    body = SceneTagsSetRequestBody(id, tags))
