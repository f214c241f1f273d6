/*
 * Serializable query that names, by work_id, the work whose recovery queue status is requested.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class RecoverQueueStatusRequestQueries(
    val work_id: Int
): BaseModel()
