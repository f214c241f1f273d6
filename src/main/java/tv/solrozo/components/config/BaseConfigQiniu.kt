/*
 * Holds a numeric region code plus CDN and origin hosts as one config module.
 */
package tv.solrozo.components.config

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * A missing key takes its default, so a partial module still decodes.
 */
@Serializable
class BaseConfigQiniu(
    val region: Int = 1,
    val cdn_host: String = "http://cdn.streaming.example",
    val origin_host: String = "http://download.streaming.example",
) : BaseModel()
