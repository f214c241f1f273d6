package tv.solrozo.modules.solrozo.create.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/** 获取模板响应模型 */
@Serializable
class GetRenderTemplateListResponse(val template: List<GetRenderTemplateParentResponse>) :
    BaseModel()
