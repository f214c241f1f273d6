/*
 * Serializable arguments for the single-video player screen, carrying the video, its share type
 * and four boolean flags.
 */
package tv.solrozo.components.ui.video.player

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class SingleVideoPlayerArguments(
    val video: VideoData,
    val shareType: ShareType,
    val hideOperation: Boolean,
    val hideUserIcon: Boolean,
    val shouldBindPhone: Boolean,
    val useHttpDNS: Boolean
) : BaseArguments()
