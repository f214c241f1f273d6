package tv.solrozo.modules.main.user

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 举报.
 *
 * @property type 举报类型
 * @property target_id 被举报的用户或作品ID
 */
@Serializable
class ReportRequestBody(
    val type: Int,
    val target_id: Int,
) : BaseModel()
