/*
 * Holds one render template as read from a serialized response, and turns it into the
 * MVConfigTemplate model used by draft code.
 */
package tv.solrozo.modules.solrozo.create.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigTemplate
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigTemplateResource

@Serializable
class GetRenderTemplateResponse(
    val id: Int,
    val template_name: String,
    val template_h: String,
    val template_v: String,
    val template_s: String,
    val update_time: Long,
    val renderer_type: Int,
    val resource: List<MVConfigTemplateResource>
) : BaseModel() {

    /**
     * Copies fields into MVConfigTemplate, mapping template_h to normalVideoUrl, template_v to
     * shortVideoUrl and template_s to squareVideoUrl; renderer_type is not carried over.
     */
    fun toMVConfigTemplate(): MVConfigTemplate {
        return MVConfigTemplate(
            id = id,
            name = template_name,
            updateTime = update_time,
            normalVideoUrl = template_h,
            shortVideoUrl = template_v,
            squareVideoUrl = template_s,
            resource = resource,
        )
    }

}
