/*
 * Serializable material entry that wraps a video with its date, review state, tags and list
 * position, and can turn itself into an argument JSON string.
 */
package tv.solrozo.modules.solrozo.scene

import java.util.Date
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.base.DateSerializer
import tv.solrozo.components.ui.video.player.ArgumentSource
import tv.solrozo.components.ui.video.player.VideoData

@Serializable
class MyMaterial(
    override val video: VideoData,
    @Serializable(with = DateSerializer::class)
    val date: Date,
    val checkState: MyMaterialCheckState,
    val tags: List<String>,
    val position: Int,
) : BaseModel(), ArgumentSource {
    /**
     * The id is taken from the wrapped video, not stored separately.
     */
    val id: Int get() = video.id

    /**
     * Pairs this material with its stored position, then serializes both.
     */
    override fun createArgumentJsonString(): String {
        return MySingleMaterialArguments(this, position).toJsonString()
    }
}
