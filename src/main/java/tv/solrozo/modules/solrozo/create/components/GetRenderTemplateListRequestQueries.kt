package tv.solrozo.modules.solrozo.create.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.renderer.base.core.RenderContext

/** 获取模板列表请求模型
 * @param template_type 分类id
 * @param renderer_type 渲染模式id
 *@param renderer_version 渲染引擎版本
 */
@Serializable
class GetRenderTemplateListRequestQueries(
    val template_type: Int,
    val renderer_type: MutableList<Int>,
    val renderer_version: String = RenderContext.version,
) : BaseModel()
