/*
 * Serializable request body that names one task by draft_id, type and task_id, the same fields
 * ProcessWork has.
 */
package tv.solrozo.modules.main.front

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class TaskOperaRequestBody(
    val draft_id: Int, val type: Int, val task_id: String
) : BaseModel()
