/*
 * Serializable banner with its button, image url and optional VIP image url.
 */
package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class Banner(
    val button: BannerButton,
    val url: String,
    val vip_url: String? = null
) : BaseModel()
