package tv.solrozo.modules.main.main

import java.util.Date
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.components.ui.Shape
import tv.solrozo.components.ui.video.player.VideoData
import tv.solrozo.components.user.AvatarFrame
import tv.solrozo.components.user.AvatarFrameType
import tv.solrozo.components.user.Sex
import tv.solrozo.components.user.User
import tv.solrozo.modules.main.mine.GetMyWorksResponseUser
import tv.solrozo.modules.main.mine.MyWork
import tv.solrozo.modules.main.mine.MyWorkOperationButton

/**
 * Serializable pairing of one gallery work with its uploader; it holds no logic beyond converting
 * itself into a MyWork on demand.
 */
@Serializable
class GetGalleryWorksResponseItem(
    val work: GetGalleryWorksResponseItemContent,
    val user: GetMyWorksResponseUser
) : BaseModel() {

    /**
     * Builds the result in two steps: first a VideoData from the work and uploader fields, then a
     * MyWork that wraps it; position and tabIndex are passed through unchanged.
     */
    fun toMyWork(position: Int, tabIndex: Int): MyWork {
        // An empty work name falls back to a fixed title. play feeds both cdnUrl and hdCdnUrl, and
        // tags is always empty. An avatar frame is built only when avatar_frame_new is non-null,
        // and a null frame url becomes "".
        val data = VideoData(
            id = work.id,
            name = if (work.name.isNotEmpty()) work.name else "无主题",
            user = User(
                id = user.id,
                sex = Sex.fromIndex(user.sex),
                name = user.user_name,
                icon = user.user_image,
                avatarFrame = user.avatar_frame_new?.let { AvatarFrame(AvatarFrameType.fromIndex(it.type), it.url ?: "", it.scale) }
            ),
            shape = Shape.fromIndex(work.shape),
            width = work.width,
            height = work.height,
            coverUrl = work.logo_url,
            cdnUrl = work.play,
            hdCdnUrl = work.play,
            originUrl = work.origin_play,
            deleted = work.is_delete,
            tags = listOf(),
            liked = work.like,
            likeCount = work.like_amount,
            shareCount = work.share_amount,
            flowerCount = work.flower_amount,
            commentCount = work.comment_amount,
            activity = work.activity
        )
        // upload_time goes to Date(long), which reads it as epoch milliseconds. A missing
        // score_text gives an empty score, and a missing left_button leaves operationButton null.
        return MyWork(
            video = data,
            isOnTop = work.is_onTop,
            isHide = work.is_hide,
            desc = work.scene_text,
            operationButton = work.left_button?.let { MyWorkOperationButton(it.text, it.scheme) },
            date = Date(work.upload_time),
            isActivityWorks = work.is_activity_works,
            choicest = work.choicest,
            score = work.score_text?.rank ?: "",
            definition = work.definition_text,
            position = position,
            tabIndex = tabIndex,
            is_faceswap = work.is_faceswap
        )
    }
}
