package tv.solrozo.modules.main.login

import tv.solrozo.base.BaseModel

/**
 * 登录响应。
 *
 * openid / is_vip / register_flower_amount / is_svip / vip_expire_time / svip_expire_time 可缺失，缺失时取默认值。
 */
@kotlinx.serialization.Serializable
data class LoginResponse(
    val id: Int,
    val token: String,
    val user_image: String,
    val user_name: String,
    val phone: String,
    val sex: Int,
    val region_id: String,
    val openid: String? = null,
    val like_amount_sum: Int,
    val fans_sum: Int,
    val attention_sum: Int,
    val visit_sum: Int,
    val is_vip: Boolean = false,
    val register_flower_amount: Int = 0,
    val is_svip: Boolean = false,
    val vip_expire_time: Long? = null,
    val svip_expire_time: Long? = null,
) : BaseModel()
