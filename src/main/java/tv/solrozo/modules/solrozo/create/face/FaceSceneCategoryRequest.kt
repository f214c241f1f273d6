package tv.solrozo.modules.solrozo.create.face

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * Lists scene categories by posting the given body to the app base URL.
 */
class FaceSceneCategoryRequest(body: FaceMaterialRequestBody) :
    HttpRequest(
        ApiEnvironment.getAppBaseUrl(),
        "/solrozo/scene/category/list",
        body = body
    )
