/*
 * Holds one posted work of a user, wrapping its VideoData with posting date, flags, score and page
 * position, and is serialized with kotlinx.serialization. toUserVideo maps it to the UserVideo
 * used by the UI and picks one icon from the flags, while createArgumentJsonString hands the work
 * and its position to single-work arguments.
 */
package tv.solrozo.modules.main.user

import java.util.Date
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import tv.solrozo.base.BaseModel
import tv.solrozo.base.DateSerializer
import tv.solrozo.components.ui.video.player.ArgumentSource
import tv.solrozo.components.ui.video.player.VideoData
import tv.solrozo.modules.main.components.ui.UserVideo
import tv.solrozo.modules.main.components.ui.UserVideoIcon

@Serializable
class UserWork(
    override val video: VideoData,
    /// 投稿时间
    @Serializable(DateSerializer::class)
    val date: Date,
    /// 活动作品
    val isActivityWorks: Boolean,
    /// 甄选
    val choicest: Boolean,
    /// 置顶
    val isOnTop: Boolean,
    /// 评分
    val score: String,
    /// 清晰度
    val definition: String,
    /// 操作按钮
    val operationButton: UserWorkOperationButton?,
    /// 在页面的位置
    val position: Int,
) : BaseModel(),
    ArgumentSource {

    /**
     * Transient, so it is kept out of the JSON and is false again after each decode.
     */
    @Transient
    var isRecovering = false

    @Transient
    var recoveringSubmitted = false

    /**
     * The flags are checked in the order activity, on-top, choicest, so a work that is both on top
     * and choicest shows only OnTop.
     */
    private val userVideoIcon: UserVideoIcon
        get() = if (isActivityWorks) {
            // 活动作品
            UserVideoIcon.Activity
        } else if (isOnTop) {
            // 置顶
            UserVideoIcon.OnTop
        } else if (choicest) {
            // 甄选
            UserVideoIcon.Selected
        } else {
            UserVideoIcon.None
        }

    override fun createArgumentJsonString(): String =
        UserSingleWorkArguments(this, this.position).toJsonString()

    val id: Int
        get() = this.video.id

    /**
     * When the video has no activity, rank falls back to 0 and label is null.
     */
    fun toUserVideo(): UserVideo =
        UserVideo(
            videoId = this.video.id,
            coverUrl = this.video.coverUrl,
            title = this.video.name,
            date = this.date,
            icon = this.userVideoIcon,
            score = this.score,
            definition = this.definition,
            rank = this.video.activity?.golden_index ?: 0,
            label = this.video.activity?.tag,
        )
}
