/*
 * Serializable response carrying two TaskModel lists: completed tasks and a separate task list.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class UpgradeTaskResponse(
    val completed: List<TaskModel>,
    val task: List<TaskModel>
): BaseModel()
