/*
 * Serializable transcoding settings (size, encoder parameters, photo size), each defaulted when
 * absent from input.
 */
package tv.solrozo.modules.solrozo

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class Transcode(
    val size: Int = 360,
    val encode_param: EncodeParameters = EncodeParameters(),
    val photo_size: Int = 1080,
) : BaseModel()
