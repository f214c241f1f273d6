/*
 * Describes one playable video work for lists and the player, with display flags, score and an
 * optional action button. As an argument source, it serializes itself into SingleWorkArguments
 * JSON along with its list position.
 */
package tv.solrozo.modules.main.components.work

import java.io.File
import java.util.Date
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.base.DateSerializer
import tv.solrozo.components.ui.video.player.ArgumentSource
import tv.solrozo.components.ui.video.player.VideoData
import app.storage.SolrozoFiles

@Serializable
class PlayableWork(
    override val video: VideoData,
    @Serializable(with = DateSerializer::class)
    val date: Date,
    val isActivityWorks: Boolean,
    val choicest: Boolean,
    val isOnTop: Boolean,
    val score: String,
    val definition: String,
    val operationButton: PlayableWorkOperationButton?,
    val position: Int = 0,
    val isHide: Boolean = false,
    val desc: String? = "",
    val tabIndex: Int = 0,
) : BaseModel(), ArgumentSource {
    /**
     * Only the work and its position are passed, so the arguments' own tabIndex stays at its
     * default of 0.
     */
    override fun createArgumentJsonString(): String {
        return SingleWorkArguments(this, position).toJsonString()
    }

    val id get() = video.id
    /**
     * Computed on each access from the video's origin URL.
     */
    val localPath: File get() = SolrozoFiles.getDownloadFile(video.originUrl)
}
