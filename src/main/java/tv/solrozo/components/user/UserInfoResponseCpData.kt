/*
 * Serializable cp data with optional initiator and receive users.
 */
package tv.solrozo.components.user

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * is_cp, grade and scheme have no defaults, so the input must supply them.
 */
@Serializable
class UserInfoResponseCpData(
    val is_cp: Boolean,
    val initiator: UserInfoResponseCpUserData? = null,
    val receive: UserInfoResponseCpUserData? = null,
    val grade: Int,
    val scheme: String
): BaseModel()
