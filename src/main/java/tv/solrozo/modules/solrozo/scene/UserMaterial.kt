/*
 * Holds one of a user's videos with its tags, collected flag, date and list position. It can turn
 * itself into a SceneCoverInfo for cover display, or into a JSON argument string that carries its
 * position.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.base.DateSerializer
import tv.solrozo.components.ui.video.player.ArgumentSource
import tv.solrozo.components.ui.video.player.VideoData
import java.util.Date

@Serializable
class UserMaterial(
    override val video: VideoData,
    val tags: List<String>,
    var collected: Boolean,
    @Serializable(DateSerializer::class)
    val date: Date,
    val position: Int
) : BaseModel(), ArgumentSource {

    val id get() = video.id

    fun toUserMaterialVideo() = SceneCoverInfo(video.id, video.coverUrl, video.name, date)

    override fun createArgumentJsonString() =
        UserSingleMaterialArguments(this, position).toJsonString()

}
