/*
 * Serializable model holding four integer query values, id, start, limit and type.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class UserVideoRequestQueries(
    val id: Int,
    val start: Int,
    val limit: Int,
    val type: Int,
) : BaseModel()
