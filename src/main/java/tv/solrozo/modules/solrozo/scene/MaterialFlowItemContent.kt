/*
 * Holds one material-flow item decoded by kotlinx.serialization, with each constructor parameter
 * read from the key of the same snake_case name.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Under default Json settings, any field without a default must appear in the input or decoding
 * fails, and this includes the nullable location, which may be null but not absent. Defaulted
 * fields such as choicest or ranking may be left out. The var fields can still be changed after
 * decoding, and the subject and button types need serializers of their own.
 */
@Serializable
class MaterialFlowItemContent(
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
    val subject: List<MaterialFlowItemContentSubject>,
    val collect: Boolean,
    var comment_amount: Int,
    val choicest: Boolean = false,
    val score_text: String = "",
    val tutti_user_count: Int = 0,
    val left_button: MaterialFlowButton? = null,
    val right_button: MaterialFlowButton? = null,
    var is_delete: Boolean = false,
    var is_hide: Boolean = false,
    var definition_text: String = "",
    val use_amount: Int = 0,
    var share: Boolean = false,
    var scene_text: String? = null,
    var is_onTop: Boolean = false,
    var check_state: Int = 0,
    var adv_title: String? = null,
    //删除作品字段
    var is_delete_work: Boolean = false,

    var isCold:Boolean = false ,
    val is_activity_works: Boolean = false, // 是否为活动作品
    var flower_amount: Int = 0,

    //排行和奖项显示
    val ranking: Int = 0,
    val song_id: Int = 0,
    val wonCoin: Int = 0,
    val winning_streak: Int = 0,
    val award_score: Int = 0,
    val ranking_score: Int = 0,
    val ranking_term: String? = null,


    val origin_play: String = "",
) : BaseModel()
