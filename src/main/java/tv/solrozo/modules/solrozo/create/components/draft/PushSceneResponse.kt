/*
 * Serializable model holding one integer id, read from the field named id.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class PushSceneResponse(
    val id: Int
) : BaseModel()
