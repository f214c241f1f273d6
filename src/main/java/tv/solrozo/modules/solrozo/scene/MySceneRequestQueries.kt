/*
 * Serializable paging cursor and type, the type defaulting to 0.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MySceneRequestQueries(
    val seq: String?,
    val type: Int = 0,
) : BaseModel()
