/*
 * Data for one rendered song: its ids, plus nullable success, failure and recording details.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * kotlinx.serialization generates this class's serializer at compile time.
 */
@Serializable
class RenderSong(
    val id: String,
    val audio_id : Int,
    val success_info: SuccessInfo?,
    val fail_info: FailInfo?,
    val recording: RenderRecord?
) : BaseModel()
