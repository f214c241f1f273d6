package tv.solrozo.modules.solrozo.scene

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * 删除自己的素材
 */
class DeleteMaterialRequest(id: Int) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/scene/delete",
    body = DeleteMaterialRequestBody(id)
)
