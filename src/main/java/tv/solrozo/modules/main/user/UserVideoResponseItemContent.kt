/*
 * Holds one user-video item decoded from a JSON response and turns it into the UI's UserWork
 * model. toUserWork merges these fields with a separately supplied author record, producing a
 * VideoData with its nested User, avatar frame, shape and topic tags. It then adds the operation
 * button, upload date, display flags and list position.
 */
package tv.solrozo.modules.main.user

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
 * JSON keys must match these snake_case property names. Properties with defaults may be absent
 * from the input, but those without one must be present, including the nullable location, or
 * kotlinx decoding throws a MissingFieldException.
 */
@Serializable
class UserVideoResponseItemContent(
    val id: Int, //作品id
    val user_id: Int, //作者的id
    var name: String, //作品标题
    var logo_url: String, //封面
    var logo_path: String, //封面短路径
    var play: String, //播放地址
    val compress_path: String, //压缩后文件地址
    val path: String, //原始视频文件地址
    val md5: String,
    val duration: Double, //时长
    val width: Int,
    val height: Int,
    val shape: Int, //视频宽高比
    val upload_time: Long, //上传时间
    var like_amount: Int, //喜欢数量
    val like_amount_string: String, //喜欢数量带单位字符串
    val share_amount: Int, //分享数量
    val work_label: Int, //作品标签
    val type: Int, //类型
    val upload_type: Int? = null, //上传类型
    val location: String?, //位置信息
    val like: Boolean, //是否点过赞
    val tag: List<String>, //视频的标签
    val subject: List<UserVideoResponseItemSubject>, //作品话题
    val collect: Boolean, //是否收藏
    var comment_amount: Int,
    val choicest: Boolean = false, //精选
    val score_text: String = "", //分数
    val tutti_user_count: Int = 0, //被使用的数量
    val left_button: UserVideoResponseItemButton? = null, //左按钮
    val right_button: UserVideoResponseItemButton? = null, //右按钮
    var is_delete: Boolean = false, //作品是否被删除
    var is_hide: Boolean = false,
    var definition_text: String = "", //分辨率
    val use_amount: Int = 0, //使用数量
    var share: Boolean = false,
    var scene_text: String? = null,
    var is_onTop: Boolean = false,
    var check_state: Int = 0,
    var adv_title: String? = null, //广告标题
    var is_delete_work: Boolean = false,
    var isCold: Boolean = false,
    val is_activity_works: Boolean = false, //是否活动作品
    var flower_amount: Int = 0,
    val ranking: Int = 0, //排名
    val song_id: Int = 0,
    val wonCoin: Int = 0, //活动获得币数量
    val winning_streak: Int = 0, //活动获得连胜次数
    val award_score: Int = 0, //活动获得的奖励分
    val ranking_score: Int = 0, //活动获得的排名积分
    val ranking_term: String? = null, //活动期数
    val origin_play: String = "",
    val activity: ActivitySimpleInfo? = null
) : BaseModel() {

    // Author data comes only from the user argument, not from user_id, and position is passed
    // through unchanged. Both hdCdnUrl and cdnUrl receive play. Date(upload_time) reads the value
    // as milliseconds since the epoch.
    fun toUserWork(user: UserVideoResponseUser, position: Int): UserWork =
        UserWork(
            video = VideoData(
                id = id,
                name = if (name.isNotEmpty()) {
                    // A non-empty title is used as it stands, even if it is only whitespace.
                    name
                } else {
                    // An empty title falls back to the first tag, and only the first one is
                    // checked. For example, tag ["", "dance"] still yields the fixed placeholder,
                    // because firstOrNull returns "", which takeIf rejects.
                    tag.firstOrNull()?.takeIf { it.isNotEmpty() } ?: "无主题"
                },
                user = User(
                    id = user.id,
                    sex = Sex.fromIndex(user.sex),
                    name = user.user_name,
                    icon = user.user_image,
                    avatarFrame = user.avatar_frame_new?.let {
                        // A frame is built only when avatar_frame_new is non-null, and a missing
                        // url becomes an empty string.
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
                hdCdnUrl = play,
                cdnUrl = play,
                originUrl = origin_play,
                deleted = is_delete,
                tags = subject.map { VideoTag(it.title, it.path) },
                liked = like,
                likeCount = like_amount,
                shareCount = share_amount,
                flowerCount = flower_amount,
                commentCount = comment_amount,
                activity = activity
            ),
            operationButton = right_button?.run {
                // The operation button is taken only from right_button. If the item has no right
                // button, operationButton is null.
                UserWorkOperationButton(
                    text = text,
                    scheme = scheme
                )
            },
            date = Date(upload_time),
            isActivityWorks = is_activity_works,
            choicest = choicest,
            isOnTop = is_onTop,
            score = score_text,
            definition = definition_text,
            position = position
        )
}
