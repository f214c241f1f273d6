/*
 * Serializable response holding a single Boolean field named collected.
 */
package tv.solrozo.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CollectSceneResponse(
    val collected: Boolean
) : BaseModel()
