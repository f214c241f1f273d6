/*
 * Serializable record of one processing entry; ProcessWorkAdapter reads its title, create_time,
 * desc, logo_url, state and type to draw a row.
 */
package tv.solrozo.modules.main.front

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class ProcessWork(
    val draft_id: Int,
    val logo_url: String,
    val title: String,
    val create_time: Long,
    val state: Int,
    val desc: String,
    val error_pop_up_text: String?,
    val work_id: Int?,
    val type: Int,
    val task_id: String
) : BaseModel()
