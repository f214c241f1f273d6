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

@Serializable
class GetGalleryWorksResponseItem(
    val work: GetGalleryWorksResponseItemContent,
    val user: GetMyWorksResponseUser
) : BaseModel() {

    /**
     * position becomes sortIndex and tabIndex is passed through unchanged, so the caller decides
     * the list order and the tab.
     */
    fun toMyWork(position: Int, tabIndex: Int): MyWork {
        // url and playUrl both take work.play, and tags always starts empty. A blank work name
        // shows the fixed title "无主题" instead. An avatar frame without a url keeps its type and
        // scale with an empty url.
        val data = VideoData(
            id = work.id,
            title = if (work.name.isNotEmpty()) work.name else "无主题",
            author = User(
                id = user.id,
                sex = Sex.fromValue(user.sex),
                name = user.user_name,
                image = user.user_image,
                avatarFrame = user.avatar_frame_new?.let { AvatarFrame(AvatarFrameType.fromValue(it.type), it.url ?: "", it.scale) }
            ),
            shape = Shape.fromValue(work.shape),
            width = work.width,
            height = work.height,
            logoUrl = work.logo_url,
            url = work.play,
            playUrl = work.play,
            originPlayUrl = work.origin_play,
            isDelete = work.is_delete,
            tags = listOf(),
            isLike = work.like,
            likeCount = work.like_amount,
            shareCount = work.share_amount,
            flowerCount = work.flower_amount,
            commentCount = work.comment_amount
        )
        // Date(upload_time) reads the value as epoch milliseconds, so a seconds value would give a
        // date near 1970. A missing left_button or score_text gives a null button and an empty
        // score rather than failing.
        return MyWork(
            data = data,
            isTop = work.is_onTop,
            isHidden = work.is_hide,
            checkStyle = work.scene_text,
            leftButton = work.left_button?.let { MyWorkOperationButton(it.text, it.scheme) },
            createdAt = Date(work.upload_time),
            isActivityWork = work.is_activity_works,
            choicest = work.choicest,
            score = work.score_text?.rank ?: "",
            definitionText = work.definition_text,
            sortIndex = position,
            tabIndex = tabIndex,
            isFaceswap = work.is_faceswap
        )
    }
}
