/*
 * Serializable model carrying three required integers: user_id, work_id and type.
 */
package tv.solrozo.components.social

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class ShareRequestQueries(
    val user_id: Int,
    val work_id: Int,
    val type: Int
) : BaseModel()
