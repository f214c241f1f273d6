package tv.solrozo.components.ui.video.player

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * A topic tag under a video: its title, and the H5 page path it opens.
 */
@Serializable
class VideoTag(
    val title: String = "",
    val path: String = "",
) : BaseModel()
