package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * The work to play; callers send it as work_id or id.
 */
@Serializable
class WorkPlayParam(
    val work_id: Int? = null,
    val id: Int? = null,
) : BaseModel()
