/*
 * Serializable banner button; scheme, type and ad_param default when missing from input.
 */
package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class BannerButton(
    val text: String,
    val scheme: String = "",
    val type: Int = 0,
    val ad_param: AdParam? = null
) : BaseModel()
