package tv.solrozo.modules.solrozo.create.components

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * `is_album_collection` defaults to 1, and each template type is sent as its `value`.
 */
class RenderTemplateListRequest(
    is_album_collection: Int = 1,
    typeList: List<MVRenderTemplateType>,
) : HttpRequest(
    HttpConfig.primaryHost(),
    "yinhua/getComboRendererTemplatesV2",
    queries = GetRenderTemplateListRequestQueries(is_album_collection, typeList.map { it.value }.toMutableList())
) {

}
