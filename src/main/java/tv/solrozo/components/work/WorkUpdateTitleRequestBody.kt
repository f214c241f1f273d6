/*
 * A module-internal serializable body whose property names give the serialized keys work_id and
 * title.
 */
package tv.solrozo.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
internal class WorkUpdateTitleRequestBody(
    val work_id: Int,
    val title: String
) : BaseModel()
