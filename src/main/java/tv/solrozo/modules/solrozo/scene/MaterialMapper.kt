package tv.solrozo.modules.solrozo.scene

import java.util.Date
import tv.solrozo.components.ui.Shape
import tv.solrozo.components.ui.video.player.VideoData
import tv.solrozo.components.ui.video.player.VideoTag
import tv.solrozo.components.user.AvatarFrame
import tv.solrozo.components.user.AvatarFrameType
import tv.solrozo.components.user.Sex
import tv.solrozo.components.user.User
import tv.solrozo.components.work.SceneManager

/**
 * Face items carry no user, stats or upload time, so the material is stamped with the current date
 * and marked Accepted.
 */
fun FaceMaterialFlowItem.toMyMaterialFromFaceItem(index: Int): MyMaterial {
    val schemes: MutableList<String> = SceneManager.parseSchemes(scene.scene_id, scene.cover)
    val sb = StringBuilder()
    for (scheme in schemes) {
        // Empty schemes are skipped, so the title never holds blank entries such as "a,,b".
        if (scheme.isNotEmpty()) sb.append(scheme).append(",")
    }
    // Drops the trailing comma: ["a","","b"] gives "a,b,"; then "a,b". With no non-empty scheme
    // the title falls back to "无主题".
    val schemeText = if (sb.isNotEmpty()) sb.substring(0, sb.length - 1) else "无主题"

    val videoData = VideoData(
        sceneId = scene.scene_id,
        title = schemeText,
        user = null,
        shape = Shape.R9_16,
        slideWidth = 0,
        slideHeight = 0,
        cover = scene.cover_url,
        streamUrl = scene.cdn_play_url,
        cdnStreamUrl = scene.cdn_play_url,
        originStreamUrl = scene.original_play_url,
        hide = false,
        tags = emptyList(),
        fabulous = false,
        likeAmount = 0,
        shareAmount = 0,
        flowerAmount = 0,
        commentAmount = 0
    )

    return MyMaterial(
        video = videoData,
        uploadDate = Date(),
        state = MyMaterialCheckState.Accepted,
        scheme = schemes,
        viewerIndex = index
    )
}

/**
 * Unlike the face mapping, the date, check state, tags and counters all come from the server
 * scene.
 */
fun MaterialFlowItem.toMyMaterialFromFlowItem(index: Int): MyMaterial {
    // The raw scheme list is kept on the result, empty entries included; only the title filters
    // them.
    val schemes: MutableList<String> = SceneManager.parseSchemes(scene.id, scene.scene_text)
    val sb = StringBuilder()
    for (scheme in schemes) {
        if (scheme.isNotEmpty()) sb.append(scheme).append(",")
    }
    val schemeText = if (sb.isNotEmpty()) sb.substring(0, sb.length - 1) else "无主题"

    val videoData = VideoData(
        sceneId = scene.id,
        title = schemeText,
        user = User(
            userId = user.id,
            sex = Sex.fromValue(user.sex),
            userName = user.user_name,
            userImage = user.user_image,
            avatarFrame = user.avatar_frame_new?.let {
                AvatarFrame(
                    type = AvatarFrameType.fromValue(it.type),
                    url = it.url ?: "",
                    scale = it.scale
                )
            }
        ),
        shape = Shape.fromValue(scene.shape),
        slideWidth = scene.width,
        slideHeight = scene.height,
        cover = scene.logo_url,
        streamUrl = scene.play,
        cdnStreamUrl = scene.play,
        originStreamUrl = scene.origin_play,
        hide = scene.is_delete,
        tags = scene.subject.map {
            VideoTag(
                title = it.title,
                imagePath = it.path
            )
        },
        fabulous = scene.like,
        likeAmount = scene.like_amount,
        shareAmount = scene.share_amount,
        flowerAmount = scene.flower_amount,
        commentAmount = scene.comment_amount
    )

    return MyMaterial(
        video = videoData,
        uploadDate = Date(scene.upload_time),
        state = MyMaterialCheckState.fromValue(scene.check_state),
        scheme = schemes,
        viewerIndex = index
    )
}

/**
 * The user comes from the caller, not the item, so every item in one list shares that owner.
 */
fun MaterialFlowItemContent.toUserMaterial(user: UserVideoResponseUser, index: Int): UserMaterial {
    val schemes: MutableList<String> = SceneManager.parseSchemes(id, scene_text)
    val sb = StringBuilder()
    for (scheme in schemes) {
        if (scheme.isNotEmpty()) sb.append(scheme).append(",")
    }
    val schemeText = if (sb.isNotEmpty()) sb.substring(0, sb.length - 1) else "无主题"

    // Collected state is resolved through SceneManager from the id and the raw collect value
    // rather than read directly.
    val collected = SceneManager.isCollected(id, collect)

    val videoData = VideoData(
        sceneId = id,
        title = schemeText,
        user = User(
            userId = user.id,
            sex = Sex.fromValue(user.sex),
            userName = user.user_name,
            userImage = user.user_image,
            avatarFrame = user.avatar_frame_new?.let {
                AvatarFrame(
                    type = AvatarFrameType.fromValue(it.type),
                    url = it.url ?: "",
                    scale = it.scale
                )
            }
        ),
        shape = Shape.fromValue(shape),
        slideWidth = width,
        slideHeight = height,
        cover = logo_url,
        streamUrl = play,
        cdnStreamUrl = play,
        originStreamUrl = origin_play,
        hide = is_delete,
        tags = subject.map {
            VideoTag(
                title = it.title,
                imagePath = it.path
            )
        },
        fabulous = like,
        likeAmount = like_amount,
        shareAmount = share_amount,
        flowerAmount = flower_amount,
        commentAmount = comment_amount
    )

    return UserMaterial(
        video = videoData,
        scheme = schemes,
        collected = collected,
        uploadDate = Date(upload_time),
        viewerIndex = index
    )
}
