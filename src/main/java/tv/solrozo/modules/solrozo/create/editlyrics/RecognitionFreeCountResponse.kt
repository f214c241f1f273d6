/*
 * Serializable response carrying one required integer, recognition_free_count, so decoding fails
 * without it.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class RecognitionFreeCountResponse(
    val recognition_free_count: Int
) : BaseModel()
