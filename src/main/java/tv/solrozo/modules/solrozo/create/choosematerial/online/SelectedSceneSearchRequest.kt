/*
 * Takes the same body type as SceneSearchRequest but sends it to the selected scene search path on
 * the secondary host.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class SelectedSceneSearchRequest(
    val searchBody: SceneSearchRequestBody,
) : HttpRequest(
    host = HttpConfig.secondaryHost(),
    path = "solrozo/scene/search/selected",
    body = searchBody
) {

}
