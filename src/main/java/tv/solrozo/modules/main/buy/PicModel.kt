package tv.solrozo.modules.main.buy

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * The member-rights picture: aspect is height over width.
 */
@Serializable
class PicModel(
    val url: String,
    val aspect: Float,
    val banner_url: String = "",
) : BaseModel()
