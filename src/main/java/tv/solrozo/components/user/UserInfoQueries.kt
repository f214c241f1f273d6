/*
 * Serializable BaseModel that holds a single user id.
 */
package tv.solrozo.components.user

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class UserInfoQueries(
    val id: Int,
) : BaseModel()
