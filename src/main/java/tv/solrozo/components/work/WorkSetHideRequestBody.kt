/*
 * A module-internal serializable body whose property names give the serialized keys work_id and
 * is_hide.
 */
package tv.solrozo.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
internal class WorkSetHideRequestBody(
    val work_id: Int,
    val is_hide: Boolean
) : BaseModel()
