/*
 * Three extension functions turn server flow items into MyMaterial or UserMaterial records, each
 * wrapping a VideoData. Each asks SceneManager.parseTagsOrCached for the scene's theme strings. It
 * joins the non-empty ones with commas to form the video name, using "无主题" when none remain, and
 * keeps the full list as the record's tags. The face variant fills only the id and URLs, with zero
 * counts, shape R9_16, the current time and an Accepted check state. The other two copy the user,
 * counters, subjects and upload time from the response, and every variant passes index through as
 * position.
 */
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

fun FaceMaterialFlowItem.toMyMaterialFromFaceItem(index: Int): MyMaterial {
    // Here the tags are parsed from the scene's cover field, whereas the other two functions pass
    // scene_text.
    val schemes: MutableList<String> = SceneManager.parseTagsOrCached(scene.scene_id, scene.cover).toMutableList()
    val sb = StringBuilder()
    for (scheme in schemes) {
        // Empty entries are skipped so they cannot add stray commas; for example ["a", "", "b"]
        // builds "a,b,", which is trimmed to "a,b" below.
        if (scheme.isNotEmpty()) sb.append(scheme).append(",")
    }
    // The substring removes only the trailing comma; when the list is empty or every entry is
    // empty, the builder stays empty and the fixed fallback label is used instead.
    val schemeText = if (sb.isNotEmpty()) sb.substring(0, sb.length - 1) else "无主题"

    val videoData = VideoData(
        id = scene.scene_id,
        name = schemeText,
        user = null,
        shape = Shape.R9_16,
        width = 0,
        height = 0,
        coverUrl = scene.cover_url,
        cdnUrl = scene.cdn_play_url,
        hdCdnUrl = scene.cdn_play_url,
        originUrl = scene.original_play_url,
        deleted = false,
        tags = emptyList(),
        liked = false,
        likeCount = 0,
        shareCount = 0,
        flowerCount = 0,
        commentCount = 0
    )

    // The date is when this record is built, not an upload time, and the check state is forced to
    // Accepted whatever the server state.
    return MyMaterial(
        video = videoData,
        date = Date(),
        checkState = MyMaterialCheckState.Accepted,
        tags = schemes,
        position = index
    )
}

fun MaterialFlowItem.toMyMaterialFromFlowItem(index: Int): MyMaterial {
    // Same join as above, but keyed by scene.id and parsed from scene_text.
    val schemes: MutableList<String> = SceneManager.parseTagsOrCached(scene.id, scene.scene_text).toMutableList()
    val sb = StringBuilder()
    for (scheme in schemes) {
        if (scheme.isNotEmpty()) sb.append(scheme).append(",")
    }
    val schemeText = if (sb.isNotEmpty()) sb.substring(0, sb.length - 1) else "无主题"

    val videoData = VideoData(
        id = scene.id,
        name = schemeText,
        user = User(
            id = user.id,
            sex = Sex.fromIndex(user.sex),
            name = user.user_name,
            icon = user.user_image,
            avatarFrame = user.avatar_frame_new?.let {
                // The frame is null when avatar_frame_new is absent; a missing url becomes an
                // empty string rather than null.
                AvatarFrame(
                    type = AvatarFrameType.fromIndex(it.type),
                    url = it.url ?: "",
                    scale = it.scale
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
            // Each subject becomes a VideoTag, kept apart from the parsed scheme strings stored in
            // the tags field of MyMaterial.
            VideoTag(
                title = it.title,
                path = it.path
            )
        },
        liked = scene.like,
        likeCount = scene.like_amount,
        shareCount = scene.share_amount,
        flowerCount = scene.flower_amount,
        commentCount = scene.comment_amount
    )

    return MyMaterial(
        video = videoData,
        date = Date(scene.upload_time),
        checkState = MyMaterialCheckState.fromIndex(scene.check_state),
        tags = schemes,
        position = index
    )
}

fun MaterialFlowItemContent.toUserMaterial(user: UserVideoResponseUser, index: Int): UserMaterial {
    // Fields are read from the content itself, while the owning user is supplied separately by the
    // caller.
    val schemes: MutableList<String> = SceneManager.parseTagsOrCached(id, scene_text).toMutableList()
    val sb = StringBuilder()
    for (scheme in schemes) {
        if (scheme.isNotEmpty()) sb.append(scheme).append(",")
    }
    val schemeText = if (sb.isNotEmpty()) sb.substring(0, sb.length - 1) else "无主题"

    // The collected flag comes from SceneManager, given this item's own collect value as the
    // default.
    val collected = SceneManager.isCollectedOrDefault(id, collect)

    val videoData = VideoData(
        id = id,
        name = schemeText,
        user = User(
            id = user.id,
            sex = Sex.fromIndex(user.sex),
            name = user.user_name,
            icon = user.user_image,
            avatarFrame = user.avatar_frame_new?.let {
                AvatarFrame(
                    type = AvatarFrameType.fromIndex(it.type),
                    url = it.url ?: "",
                    scale = it.scale
                )
            }
        ),
        shape = Shape.fromIndex(shape),
        width = width,
        height = height,
        coverUrl = logo_url,
        cdnUrl = play,
        hdCdnUrl = play,
        originUrl = origin_play,
        deleted = is_delete,
        tags = subject.map {
            VideoTag(
                title = it.title,
                path = it.path
            )
        },
        liked = like,
        likeCount = like_amount,
        shareCount = share_amount,
        flowerCount = flower_amount,
        commentCount = comment_amount
    )

    // UserMaterial carries the collected flag but no check state.
    return UserMaterial(
        video = videoData,
        tags = schemes,
        collected = collected,
        date = Date(upload_time),
        position = index
    )
}
