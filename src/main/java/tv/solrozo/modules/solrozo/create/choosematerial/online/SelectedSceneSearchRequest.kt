package tv.solrozo.modules.solrozo.create.choosematerial.online

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * Reuses SceneSearchRequestBody but targets the selected-only search path.
 */
class SelectedSceneSearchRequest(
    val searchBody: SceneSearchRequestBody,
) : HttpRequest(
    baseUrl = ApiEnvironment.appBaseUrl,
    path = "solrozo/scene/search/selected",
    body = searchBody
) {

}
