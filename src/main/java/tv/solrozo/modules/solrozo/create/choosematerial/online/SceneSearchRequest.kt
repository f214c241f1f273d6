/*
 * Sends a SceneSearchRequestBody to the scene search path on the secondary host, keeping the body
 * available as searchBody.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class SceneSearchRequest(
    val searchBody: SceneSearchRequestBody,
) : HttpRequest(
    host = HttpConfig.secondaryHost(),
    path = "solrozo/scene/search",
    body = searchBody
) {

}
