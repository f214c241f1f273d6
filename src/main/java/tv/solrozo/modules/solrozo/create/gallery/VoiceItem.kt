/*
 * A serializable model of one voice row; singer_id drives the used marker, and play_url is the
 * audio played for preview.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class VoiceItem(
    val id: Int,
    val icon: String,
    val name: String,
    val duration: Int,
    val play_url: String,
    val singer_id: String,
    val vip_type: Int
) : BaseModel()
