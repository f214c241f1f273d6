package tv.solrozo.components.user

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * kotlinx.serialization fills each property from the JSON key of the same snake_case name;
 * properties without a default, such as cp_info and city_name, must be present or decoding fails,
 * while defaulted ones fall back to "", 0, false, null or -1. attention_status and family_role are
 * var, so they can be updated in place after decoding.
 */
@Serializable
class UserInfoResponse(
    val id: Int,//用户id
    val user_image: String,//用户头像，
    val user_name: String,//用户昵称，
    val sex: Int,//0女，1男
    val region_id: String,//用户标识id
    val signature: String? = null,//签名
    val attention_sum: Int,//本人关注数量
    val attention_sum_format: String = "",//本人关注数量 格式化
    val fans_sum: Int,//本人粉丝数量
    val fans_sum_format: String = "",//本人粉丝数量 格式化
    var attention_status: Int,
    val visit_sum: Int,//主页访问量
    val visit_sum_format: String = "",//主页访问量 格式化
    val medal_url: String? = null,//用户房间徽章
    val grade: Int,//用户等级
    val medal_list: List<UserInfoResponseMedalInfo>? = null,//守护成长值
    val is_vip: Boolean = false,//是否至尊
    val show_scene: Boolean = false,//是否显示头像框
    val background_url: String? = null,//背景
    val like_amount_sum: Int,
    val like_amount_sum_format: String = "",
    val city_name: String,
    val singer_grade: Int = 0,//麦霸等级
    val owner_grade: Int = 0,//开播等级
    val rich_grade: Int = 0,//用户萌豆等级
    val avatar_frame_new: UserInfoResponseAvatarFrameInfo? = null,//头像框
    val family_name: String = "",// 家族名称
    val create_room_status: Int = 0,// 用户是否开通直播间权限 0:未开通 1:已开通
    val family_id: Int = 0,//用户家族id，0：未加入家族
    var family_role: Int = -1,//用户家族角色，-1：未加入家族 0：成员，1：族长，2:副族长 3:内管
    val cp_info: UserInfoResponseCpData,// CP信息
    val karaoke_online: UserInfoResponseKaraokeOnlineData? = null,//麦位峰值在线
    val is_svip: Boolean = false,
    val honor_url: String? = null,//荣誉勋章图标地址：svga
) : BaseModel()
