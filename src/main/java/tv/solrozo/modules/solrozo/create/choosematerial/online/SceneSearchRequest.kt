package tv.solrozo.modules.solrozo.create.choosematerial.online

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * Same body type as SelectedSceneSearchRequest; only the path differs.
 */
class SceneSearchRequest(
    val searchBody: SceneSearchRequestBody,
) : HttpRequest(
    baseUrl = ApiEnvironment.appBaseUrl,
    path = "solrozo/scene/search",
    body = searchBody
) {

}
