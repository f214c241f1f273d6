/*
 * Holds one item of a content flow as a single serializable class: a published work with its media
 * paths, size, counts, labels, buttons and review state. kotlinx.serialization reads and writes
 * it, matching each property to a key with the same name, as no property is renamed. The var
 * properties, such as like_amount, comment_amount, is_delete and share, can be changed in place
 * after decoding.
 */
package tv.solrozo.modules.main.flow

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * A property with a default may be missing from the input and then takes that default. A property
 * without one, including the nullable location, must be present under the default Json settings.
 */
@Serializable
class FlowItemContent(
    val id: Int,
    val user_id: Int,
    var name: String,
    var logo_url: String,
    var logo_path: String,
    var play: String,
    val compress_path: String,
    val path: String,
    val md5: String, //MD5校验码
    val duration: Double,
    val width: Int,
    val height: Int,
    val shape: Int, //1 方 2横3立
    val upload_time: Long,
    var like_amount: Int,
    val like_amount_string: String,
    val share_amount: Int,
    val work_label: Int, // 0 表示技术发布作品 1 表示赛场作品,2表示盛典作品
    val type: Int, //0:图片;1 视频:;5 改编页面；10：视频铃铛；这个改编作品页面不用到
    val upload_type: Int? = null, // 1表示图片上传方式
    val location: String?,
    val like: Boolean,
    val tag: List<String>,
    val subject: List<FlowItemContentSubject>,
    val collect: Boolean,
    var comment_amount: Int,
    val choicest: Boolean = false, // 是否是优选
    val score_text: String = "",
    val tutti_user_count: Int = 0,
    val left_button: FlowButton? = null,
    val right_button: FlowButton? = null,
    var is_delete: Boolean = false,
    var is_hide: Boolean = false,
    var definition_text: String = "",
    val use_amount: Int = 0,
    var share: Boolean = false, //是否显示分享，点击后为false
    var scene_text: String? = null, // 判断是否是赛场作品
    var is_onTop: Boolean = false, //在线表演作品的置顶状态
    var check_state: Int = 0, // 审核状态：0=待审核；1=已通过；2=未通过；3=已删除
    var adv_title: String? = null, // 广告标题
    var is_delete_work: Boolean = false,
    var isCold: Boolean = false, // 是否是新加载作品 是否从未加载过这个作品
    val is_activity_works: Boolean = false, //是否为活动作品 1为true
    var flower_amount: Int = 0, // 上台获得的赞
    val ranking: Int = 0, // 排名
    val song_id: Int = 0, // 作品id
    val wonCoin: Int = 0, // 赢得的音币
    val winning_streak: Int = 0,  //连胜次数
    val award_score: Int = 0,  // Score 奖章分数
    val ranking_score: Int = 0,  // Score 排行分数
    val ranking_term: String? = null,  // Score 赛季时间
    val origin_play: String = "",
) : BaseModel()
