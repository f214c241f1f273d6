package tv.solrozo.components.account

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 更新用户数据返回
 *
 * @param id 用户ID
 * @param user_image   用户头像
 * @param user_name 用户名
 * @param phone 电话
 * @param sex 性别
 * @param user_type 用户类型
 * @param region_id  所属行政区
 * @param user_integral 积分
 * @param user_gold 金币
 * @param signature 个性签名
 * @param like_amount_sum 获赞数量
 * @param fans_sum 粉丝数量
 * @param attention_sum 关注数
 * @param visit_sum 访客次数
 * @param medal_url 勋章地址
 * @param grade 等级
 * @param honor_url 等级图标地址
 * @param vip_expire_time VIP到期时间
 * @param svip_expire_time 超级会员到期时间
 */
@Serializable
class RefreshUserDataResponse(
    val id: Int,
    val user_image: String,
    val user_name: String,
    val phone: String,
    val sex: Int,
    val user_type: Int,
    val region_id: String,
    val user_integral: Int,
    val user_gold: Int,
    val signature: String,
    val openid: String? = null,

    val like_amount_sum: Int,
    val fans_sum: Int,
    val attention_sum: Int,
    val visit_sum: Int,

    val medal_url: String? = null,
    val grade: Int,

    val is_vip: Boolean = false,
    val is_svip: Boolean = false,
    val honor_url: String? = null,
    val vip_expire_time: Long? = null,
    val svip_expire_time: Long? = null,
) : BaseModel()
