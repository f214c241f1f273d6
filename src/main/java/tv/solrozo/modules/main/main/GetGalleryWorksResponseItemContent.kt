/*
 * Holds one work item from a gallery listing, decoded through kotlinx.serialization into a class
 * that extends BaseModel. The nested score, button and activity values are decoded with their own
 * serializers, and the var fields can be changed after decoding.
 */
package tv.solrozo.modules.main.main

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.components.ui.video.player.ActivitySimpleInfo
import tv.solrozo.modules.main.mine.GetMyWorksResponseButton

/**
 * Each field's key is its own name, since no field sets another one, so mixed forms such as isCold
 * and is_onTop are matched exactly as written. Fields without a default, such as id or like, must
 * be present when decoding. Fields with a default fall back to it when their key is missing.
 */
@Serializable
class GetGalleryWorksResponseItemContent(
    val id: Int,
    val user_id: Int,
    var name:String,
    var logo_url:String,
    var logo_path:String,
    var play:String,
    val path:String,
    val md5:String,
    val duration:Double,
    val width:Int,
    val height:Int,
    val shape:Int,
    val upload_time:Long,
    var like_amount: Int,
    val like_amount_string: String,
    val share_amount: Int,
    val type:Int,
    val upload_type: Int?=null,
    val like:Boolean,
    var comment_amount: Int,
    val choicest: Boolean=false,
    val score_text: ScopeData?=null,
    val tutti_user_count: Int=0,
    val left_button: GetMyWorksResponseButton? = null,
    val right_button: GetMyWorksResponseButton?=null,
    var is_delete: Boolean=false,
    var is_hide: Boolean=false,
    var definition_text: String = "",
    val use_amount: Int = 0,
    var share:Boolean = false,
    var scene_text: String? = null,
    var is_onTop: Boolean = false,
    var check_state:Int = 0,
    var adv_title: String? = null,
    var is_delete_work: Boolean = false,
    var isCold: Boolean = false,
    val is_activity_works: Boolean = false,
    var flower_amount: Int = 0,
    val ranking: Int = 0,
    val song_id: Int = 0,
    val wonCoin: Int=0,
    val winning_streak: Int =0,
    val award_score: Int =0,
    val ranking_score: Int =0,
    val ranking_term: String? = null,
    val origin_play: String = "",
    val is_faceswap: Boolean = false,
    val activity: ActivitySimpleInfo? = null,
) : BaseModel()
