/*
 * Holds one work entry decoded by kotlinx.serialization, where each constructor property is read
 * from the key of exactly the same name, so camelCase names such as isCold and wonCoin expect
 * camelCase keys.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.components.ui.video.player.ActivitySimpleInfo

/**
 * Properties with a default value may be missing from the input and then take that default;
 * properties without one, including the nullable location, must be present under the default
 * decoding settings. Renaming any property changes its expected key. The var properties, such as
 * like_amount, comment_amount and is_delete, can be changed in place after decoding.
 */
@Serializable
class GetMyWorksResponseItemContent(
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
    val subject: List<GetMyWorksResponseSubject>,
    val collect: Boolean,
    var comment_amount: Int,
    val choicest: Boolean = false,
    val score_text: String = "",
    val tutti_user_count: Int = 0,
    val left_button: GetMyWorksResponseButton? = null,
    val right_button: GetMyWorksResponseButton? = null,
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
    val is_activity_works: Boolean = false,
    var flower_amount: Int = 0,
    val ranking: Int = 0,
    val song_id: Int = 0,
    val wonCoin: Int = 0,
    val winning_streak: Int = 0,
    val award_score: Int = 0,
    val ranking_score: Int = 0,
    val ranking_term: String? = null,
    val origin_play: String = "",
    val is_faceswap: Boolean = false,
    val activity: ActivitySimpleInfo? = null
) : BaseModel()
