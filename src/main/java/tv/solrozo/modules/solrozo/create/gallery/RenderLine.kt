package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Result of a line-render task (cover/render/line/query): one of success_info and fail_info is set
 * once the task has ended.
 */
@Serializable
class RenderLine(
    val id: String = "",
    val success_info: LineSuccessInfo? = null,
    val fail_info: FailInfo? = null
) : BaseModel()
