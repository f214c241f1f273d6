package tv.solrozo.modules.main.flow

import tv.solrozo.components.ui.Shape
import tv.solrozo.components.ui.video.player.VideoData
import tv.solrozo.components.ui.video.player.VideoTag
import tv.solrozo.components.user.AvatarFrame
import tv.solrozo.components.user.AvatarFrameType
import tv.solrozo.components.user.Sex
import tv.solrozo.components.user.User

/**
 * Maps one flow list item to the FlowWork the flow pages play, the same way the mine list maps
 * its works (GetMyWorksResponseItem.toMyWork): an empty name falls back to the first tag, then to
 * "无主题"; the play URL serves as both the CDN and the HD URL.
 */
object FlowWorkMapper {

    fun toFlowWork(item: FlowItem): FlowWork {
        val scene = item.scene
        val user = item.user
        return FlowWork(
            video = VideoData(
                id = scene.id,
                name = scene.name.ifEmpty { (scene.tag.firstOrNull() ?: "").ifEmpty { "无主题" } },
                user = User(
                    id = user.id,
                    sex = Sex.fromIndex(user.sex),
                    name = user.user_name,
                    icon = user.user_image,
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
                tags = scene.subject.map { VideoTag(title = it.title, path = it.path) },
                liked = scene.like,
                likeCount = scene.like_amount,
                shareCount = scene.share_amount,
                flowerCount = scene.flower_amount,
                commentCount = scene.comment_amount,
            ),
            desc = scene.scene_text,
            operationButton = scene.left_button?.let { FlowWorkOperationButton(it.text, it.scheme) },
        )
    }
}
