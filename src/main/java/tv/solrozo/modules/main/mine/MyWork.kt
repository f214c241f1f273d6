/*
 * A serializable model of one of the user's works, wrapping a VideoData with display flags, score
 * and list position. toUserVideo builds a UserVideo for display. It asks the per-tab cache from
 * MyWorkManager for cover, name, hidden and top state, passing the serialized values as defaults.
 * createArgumentJsonString packs the work, its position and its tab into arguments for the
 * single-work screen.
 */
package tv.solrozo.modules.main.mine

import java.io.File
import java.util.Date
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.base.DateSerializer
import tv.solrozo.components.ui.video.player.ArgumentSource
import tv.solrozo.components.ui.video.player.VideoData
import tv.solrozo.components.work.MyWorkManager
import tv.solrozo.modules.main.components.ui.UserVideo
import tv.solrozo.modules.main.components.ui.UserVideoIcon
import app.storage.SolrozoFiles

@Serializable
class MyWork(
    override val video: VideoData,
    val isOnTop: Boolean,
    val isHide: Boolean,
    val desc: String?,
    val operationButton: MyWorkOperationButton?,
    @Serializable(with = DateSerializer::class)
    val date: Date,
    val isActivityWorks: Boolean,

    val choicest: Boolean,

    val score: String,
    val definition: String,
    val position: Int,
    val tabIndex: Int,
    val is_faceswap: Boolean = false
) : BaseModel(), ArgumentSource {


    /**
     * kotlinx.serialization skips transient properties, so this recovery state lives only in
     * memory and is false again after decoding.
     */
    @kotlinx.serialization.Transient
    var isRecovering: Boolean = false
    @kotlinx.serialization.Transient
    var recoveringSubmitted: Boolean = false


    private val userVideoIcon: UserVideoIcon
        get() {
            val cache = MyWorkManager.getCache(tabIndex)
            val isHide = cache.isHidden(id, this.isHide)
            val isTop = cache.isOnTop(id, isOnTop)
            // The order sets the priority. An activity work shows Activity even when pinned, and a
            // work that is both pinned and hidden shows OnTop. Hidden appears only when no earlier
            // flag applies.
            return if (isActivityWorks) {
                UserVideoIcon.Activity

            } else if (isTop) {
                UserVideoIcon.OnTop
            } else if (choicest) {
                UserVideoIcon.Selected
            } else if (isHide) {
                UserVideoIcon.Hidden
            } else {
                UserVideoIcon.None
            }

        }

    /**
     * The file is worked out from the video's origin URL on every access and is never stored.
     */
    val localPath: File get() = SolrozoFiles.getDownloadFile(video.originUrl)

    override fun createArgumentJsonString(): String {
        return MySingleWorkArguments(this, position, tabIndex).toJsonString()
    }

    val id: Int
        get() = video.id

    fun toUserVideo(): UserVideo {
        val cache = MyWorkManager.getCache(tabIndex)
        return UserVideo(
            video.id,
            cache.getCover(video.id, video.coverUrl),
            cache.getWorkName(video.id, video.name),
            date,
            userVideoIcon,
            score,
            definition,
            is_faceswap,
            video.activity?.golden_index ?: 0,
            video.activity?.tag
        )
    }
}
