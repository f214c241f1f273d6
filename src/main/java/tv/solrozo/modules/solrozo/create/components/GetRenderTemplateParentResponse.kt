/*
 * Serializable model for one parent template in the template list response, holding display data,
 * access flags and its nested sub-templates.
 */
package tv.solrozo.modules.solrozo.create.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Fields with defaults may be missing from the decoded data; photo_size then becomes 720 and
 * subTemplates empty.
 */
@Serializable
class GetRenderTemplateParentResponse(
    val id: Int,
    val template_image: String,
    val template_name: String = "",
    val is_obtain: Boolean,
    val desc: String = "",
    val is_vip: Boolean,
    val renderer_type: Int,
    val param_number: Int = 0,
    val photo_size: Int = 720,
    val subTemplates: List<GetRenderTemplateResponse> = emptyList(),
) : BaseModel()
