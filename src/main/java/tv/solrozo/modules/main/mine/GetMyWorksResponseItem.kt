/*
 * Converts one entry of the server's "my works" list, which pairs a scene with its uploader, into
 * the app's MyWork model. The serialized scene and user objects are read once by toMyWork, which
 * copies their fields into VideoData and User. Numeric codes for sex, avatar frame type and shape
 * are turned into enums through fromIndex. The caller supplies position and tabIndex, which are
 * stored unchanged.
 */
package tv.solrozo.modules.main.mine

import java.util.Date
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.components.ui.Shape
import tv.solrozo.components.ui.video.player.ActivitySimpleInfo
import tv.solrozo.components.ui.video.player.VideoData
import tv.solrozo.components.ui.video.player.VideoTag
import tv.solrozo.components.user.AvatarFrame
import tv.solrozo.components.user.AvatarFrameType
import tv.solrozo.components.user.Sex
import tv.solrozo.components.user.User
import tv.solrozo.modules.main.flow.FlowUserAvatarFrameInfo

/**
 * 获取我的作品列表接口返回的item
 */
@Serializable
class GetMyWorksResponseItem(
    val scene: GetMyWorksResponseItemContent,
    val user: GetMyWorksResponseUser,
) : BaseModel() {

    /**
     * The name falls back in steps: a non-empty scene.name wins, otherwise the first tag,
     * otherwise "无主题". For example, name "" with tag ["猫"] gives "猫", and name "" with no tags or
     * an empty first tag gives "无主题". Both cdnUrl and hdCdnUrl take scene.play. An avatar frame is
     * built only when avatar_frame_new is present, and a null frame url becomes "". A null
     * left_button leaves operationButton null. Date(Long) reads upload_time as milliseconds since
     * the epoch.
     */
    fun toMyWork(position: Int, tabIndex: Int): MyWork =

        MyWork(
            video = VideoData(
                id = scene.id,
                name = if(scene.name.isNotEmpty()) scene.name else (scene.tag.firstOrNull() ?: "").ifEmpty { "无主题" },
                user = User(
                    id = user.id,
                    sex = Sex.fromIndex(user.sex),
                    name = user.user_name,
                    icon = user.user_image,
                    // 头像框
                    avatarFrame = user.avatar_frame_new?.let { avatarFrame ->
                        AvatarFrame(
                            type = AvatarFrameType.fromIndex(avatarFrame.type),
                            url = avatarFrame.url ?: "",
                            scale = avatarFrame.scale
                        )
                    }
                ),
                shape = Shape.fromIndex(scene.shape),
                width = scene.width,
                height = scene.height,
                coverUrl = scene.logo_url,
                cdnUrl = scene.play,
                hdCdnUrl = scene.play,
                originUrl = scene.origin_play,
                deleted = scene.is_delete,
                tags = scene.subject.map {
                    // Each subject becomes one tag, in the server's order.
                    VideoTag(
                        title = it.title,
                        path = it.path
                    )
                },
                liked = scene.like,
                likeCount = scene.like_amount,
                shareCount = scene.share_amount,
                flowerCount = scene.flower_amount,
                commentCount = scene.comment_amount,
                activity = scene.activity
            ),
            date = Date(scene.upload_time),
            isOnTop = scene.is_onTop,
            isHide = scene.is_hide,
            isActivityWorks = scene.is_activity_works,
            choicest = scene.choicest,
            desc = scene.scene_text,
            score = scene.score_text,
            definition = scene.definition_text,
            operationButton = scene.left_button?.let { MyWorkOperationButton(it.text, it.scheme) },
            position = position,
            tabIndex = tabIndex,
            is_faceswap = scene.is_faceswap
        )


}
