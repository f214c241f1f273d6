package tv.solrozo.components.user

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * A user as lists and players show one: id, sex, name, avatar and an optional avatar frame.
 */
@Serializable
class User(
    val id: Int,
    @Serializable(with = SexSerializer::class)
    val sex: Sex,
    val name: String,
    val icon: String,
    val avatarFrame: AvatarFrame? = null,
) : BaseModel()
