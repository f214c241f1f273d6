/*
 * Pairs a VideoData with its list position and serves as an ArgumentSource whose JSON argument is
 * a SingleCourseArguments built from itself and that position.
 */
package tv.solrozo.modules.solrozo.course

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.components.ui.video.player.ArgumentSource
import tv.solrozo.components.ui.video.player.VideoData

@Serializable
class Course(
    override val video: VideoData,
    val position: Int
): BaseModel(), ArgumentSource {

    override fun createArgumentJsonString(): String = SingleCourseArguments(this, position).toJsonString()

    /**
     * The id is read from video on each access, not stored.
     */
    val id: Int get() = video.id
}
