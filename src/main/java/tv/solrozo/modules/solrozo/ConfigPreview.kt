/*
 * Serializable preview settings with video sizes and decode parameters but no encode parameters.
 */
package tv.solrozo.modules.solrozo

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Defaults are 960x540, 540x540 and 540x960.
 */
@Serializable
class ConfigPreview(
    val size: ConfigVideoSize = ConfigVideoSize(ConfigSize(960, 540),ConfigSize(540, 540),ConfigSize(540, 960)),
    val decode_param: DecodeParameters = DecodeParameters())
    : BaseModel()
