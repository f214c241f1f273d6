/*
 * Pairs one user object with a list of scene items; decoding requires both fields.
 */
package tv.solrozo.modules.main.user

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class UserVideoResponse (
    val user: UserVideoResponseUser,
    val scene: List<UserVideoResponseItemContent>
): BaseModel() {

}
