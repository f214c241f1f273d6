package tv.solrozo.modules.main.user

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * The KTV room the user is singing in right now.
 */
@Serializable
class KaraokeData(
    val roomId: Int,
) : BaseModel()
