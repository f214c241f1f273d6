/*
 * Turns a serializable course video record into a Course: toCourse builds a VideoData from the
 * record's fields and pairs it with a position supplied by the caller.
 */
package tv.solrozo.modules.solrozo.course

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.components.ui.Shape
import tv.solrozo.components.ui.video.player.VideoData

@Serializable
class CourseVideoModel(
    val id: Int,
    val title: String,
    val type: Int,
    val duration: Double,
    val video_path: String,
    val video_url: String,
    val logo_url: String,
    val logo_path: String,
    val shape: Int
) : BaseModel() {
    fun toCourse(position: Int): Course {
        // The stored shape index is resolved to a Shape, whose default width and height size the
        // video; video_url fills all three URL slots of VideoData.
        val shape = Shape.fromIndex(this.shape)
        return Course(
            VideoData(
                id,
                title,
                null,
                shape,
                shape.defaultWidth,
                shape.defaultHeight,
                logo_url,
                video_url,
                video_url,
                video_url,
                false,
                emptyList(),
                false,
                0,
                0,
                0,
                0
            ),
            position
        )
    }
}
