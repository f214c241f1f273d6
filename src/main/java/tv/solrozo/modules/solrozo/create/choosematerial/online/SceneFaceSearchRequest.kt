/*
 * Sends a SceneFaceSearchRequestBody to the scene face list path on HttpConfig's secondary host.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class SceneFaceSearchRequest(
    searchBody: SceneFaceSearchRequestBody,
) : HttpRequest(
    host = HttpConfig.secondaryHost(),
    path = "solrozo/scene/face/list",
    body = searchBody
) {

}
