/*
 * Holds one work item decoded from a work-info response and turns it into the PlayableWork model
 * used for playback. The serializable class carries the wire fields as received. Its single
 * method, toPlayableWork, combines them with a separately decoded user and a list position into a
 * VideoData nested inside a PlayableWork.
 */
package tv.solrozo.modules.main.components.work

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

/**
 * Property names keep the snake_case wire keys, so renaming one changes the key it binds to. Under
 * kotlinx.serialization defaults, properties without a default value, including the nullable
 * location, must be present in the input. Properties with a default take that value when the key
 * is missing.
 */
@Serializable
class GetWorkInfoResponseItemContent(
    val id: Int,
    val user_id: Int,

    var name: String,

    var logo_url: String,
    var logo_path: String,
    var play: String,
    val compress_path: String,
    val path: String,
    val md5: String,
    val duration: Double,
    val width: Int,
    val height: Int,
    val shape: Int,
    val upload_time: Long,
    var like_amount: Int,
    val like_amount_string: String,
    val share_amount: Int,
    val work_label: Int,
    val type: Int,
    val upload_type: Int? = null,
    val location: String?,
    val like: Boolean,
    val tag: List<String>,
    val subject: List<GetWorkInfoResponseSubject>,
    val collect: Boolean,
    var comment_amount: Int,
    val choicest: Boolean = false,
    val score_text: String = "",
    val tutti_user_count: Int = 0,
    val left_button: GetWorkInfoResponseButton? = null,
    val right_button: GetWorkInfoResponseButton? = null,
    var is_delete: Boolean = false,
    var is_hide: Boolean = false,
    var definition_text: String = "",
    val use_amount: Int = 0,
    var share: Boolean = false,
    var scene_text: String? = null,
    var is_onTop: Boolean = false,
    var check_state: Int = 0,
    var adv_title: String? = null,
    var is_delete_work: Boolean = false,
    var isCold: Boolean = false,
    //是否是活动作品
    val is_activity_works: Boolean = false,
    //鲜花数量
    var flower_amount: Int = 0,
    //排名
    val ranking: Int = 0,
    val song_id: Int = 0,
    //萌币奖励
    val wonCoin: Int = 0,
    //连胜
    val winning_streak: Int = 0,
    //获奖积分
    val award_score: Int = 0,
    //排名积分
    val ranking_score: Int = 0,
    val ranking_term: String? = null,
    //原始播放地址
    val origin_play: String = "",

    val is_faceswap: Boolean = false,
    val desc: String? = "",

    val tabIndex: Int = 0,

    val activity: ActivitySimpleInfo? = null,
) : BaseModel() {
    // The author comes from the user argument, not from user_id, and is read from that argument
    // only. Counts such as like_amount are read at call time, so later changes to these vars do
    // not reach the returned PlayableWork. For the name, only the first tag is tried: with an
    // empty name and tags ["", "x"], firstOrNull gives "", ifEmpty turns it into null, and the
    // result is "无主题". cdnUrl and hdCdnUrl both receive play. Date(upload_time) treats the value
    // as epoch milliseconds. position is passed through unchanged.
    fun toPlayableWork(
        user: GetWorkInfoResponseUser,
        position: Int
    ): PlayableWork {
        // 标题为空时取第一个标签，仍为空则显示“无主题”
        val name = if (this.name.isNotEmpty()) this.name else tag.firstOrNull()?.ifEmpty { null } ?: "无主题"
        // Several fields are renamed on the way: is_activity_works becomes isActivityWorks, is_onTop
        // becomes isOnTop, is_hide becomes isHide, definition_text becomes definition and
        // score_text becomes score. Only right_button is carried over, and left_button is
        // dropped.
        return PlayableWork(
            video = VideoData(
                id = id,
                name = name,
                user = User(
                    id = user.id,
                    sex = Sex.fromIndex(user.sex),
                    name = user.user_name,
                    icon = user.user_image,
                    avatarFrame = user.avatar_frame_new?.let { frame ->
                        AvatarFrame(
                            type = AvatarFrameType.fromIndex(frame.type),
                            url = frame.url ?: "",
                            scale = frame.scale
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
                    // The video tags are built from subject, keeping its order, with an empty list
                    // when there are no subjects. The tag strings feed only the name fallback
                    // above.
                    VideoTag(
                        title = it.title,
                        path = it.path
                    )
                },
                liked = like,
                likeCount = like_amount,
                shareCount = share_amount,
                flowerCount = flower_amount,
                commentCount = comment_amount,
                activity = activity
            ),
            date = Date(upload_time),
            choicest = choicest,
            isActivityWorks = is_activity_works,
            isOnTop = is_onTop,
            definition = definition_text,
            operationButton = right_button?.run {
                // run binds text and scheme to right_button's own properties. When right_button is
                // null, the elvis-free safe call leaves operationButton null.
                PlayableWorkOperationButton(
                    text = text,
                    scheme = scheme
                )
            },
            score = score_text,
            position = position,
            isHide = is_hide,
        )
    }
}
