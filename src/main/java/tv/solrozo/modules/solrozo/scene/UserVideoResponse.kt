/*
 * Serializable response pairing one user record with a list of content items under the key scene.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class UserVideoResponse(
    val user: UserVideoResponseUser,
    val scene: List<MaterialFlowItemContent>,
) : BaseModel()
