/*
 * Serializable screen arguments that carry video data together with an integer work id.
 */
package tv.solrozo.modules.main.activity

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments
import tv.solrozo.components.ui.video.player.VideoData

@Serializable
class ActivityVideoArguments(
    val video: VideoData,
    val workId: Int,
) : BaseArguments()
