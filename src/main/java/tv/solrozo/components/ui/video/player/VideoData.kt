/*
 * Serializable model of one video with its URLs, owner, tags, like state and counters; the shape
 * field is encoded through ShapeSerializer and falls back to Shape.R16_9.
 */
package tv.solrozo.components.ui.video.player

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.components.ui.Shape
import tv.solrozo.components.user.User

/**
 * Every property has a default, so kotlinx.serialization decodes input missing any key to zero,
 * empty, false or null values.
 */
@Serializable
class VideoData(
    val id: Int = 0,
    val name: String = "",
    val user: User? = null,
    @Serializable(with = ShapeSerializer::class) val shape: Shape = Shape.R16_9,
    val width: Int = 0,
    val height: Int = 0,
    val coverUrl: String = "",
    val cdnUrl: String = "",
    val hdCdnUrl: String = "",
    val originUrl: String = "",
    val deleted: Boolean = false,
    val tags: List<VideoTag> = emptyList(),
    val liked: Boolean = false,
    val likeCount: Int = 0,
    val shareCount: Int = 0,
    val flowerCount: Int = 0,
    val commentCount: Int = 0,
    val activity: ActivitySimpleInfo? = null,
) : BaseModel()
