package tv.solrozo.modules.solrozo.create.components

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * `templateType` defaults to 1, and each template type is sent as its `value`.
 */
class RenderTemplateListRequest(
    templateType: Int = 1,
    typeList: List<MVRenderTemplateType>,
) : HttpRequest(
    HttpConfig.primaryHost(),
    "yinhua/getComboRendererTemplatesV2",
    queries = GetRenderTemplateListRequestQueries(templateType, typeList.map { it.value }.toMutableList())
) {

}
