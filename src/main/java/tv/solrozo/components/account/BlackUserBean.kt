/*
 * Serializable user record with id, name and image; image falls back to an empty string when
 * absent.
 */
package tv.solrozo.components.account

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import tv.solrozo.base.BaseModel

@Serializable
class BlackUserBean(
    val user_id: Int,
    val user_name: String,
    val user_image: String = ""
) : BaseModel() {
    /**
     * Transient fields are neither written nor read, so each decoded instance starts true until
     * code changes it.
     */
    @Transient
    var isInBlack = true
}
