/*
 * Serializable settings bundling video sizes with encode and decode parameters, each defaulted
 * when omitted.
 */
package tv.solrozo.modules.solrozo

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Default sizes are 1280x720 landscape, 720x720 square and 720x1280 portrait.
 */
@Serializable
class ConfigCreate(
    val size: ConfigVideoSize = ConfigVideoSize(
        ConfigSize(1280, 720),
        ConfigSize(720, 720),
        ConfigSize(720, 1280)
    ),
    val encode_param: EncodeParameters = EncodeParameters(),
    val decode_param: DecodeParameters = DecodeParameters()
) : BaseModel()
