/*
 * Serializable model pairing a scene id and collected flag with an optional user.
 */
package tv.solrozo.modules.solrozo.create.crop

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.components.user.User

@Serializable
class CropVideoArgumentsScene(val id: Int, val collected: Boolean, val user: User?) : BaseModel()
