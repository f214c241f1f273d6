/*
 * Requests the scene category list from the secondary host, sending the caller-built
 * FaceMaterialRequestBody unchanged.
 */
package tv.solrozo.modules.solrozo.create.face

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class FaceSceneCategoryRequest(body: FaceMaterialRequestBody) :
    HttpRequest(
        HttpConfig.secondaryHost(),
        "/solrozo/scene/category/list",
        body = body
    )
