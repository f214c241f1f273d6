package tv.solrozo.components.account

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.components.user.Sex
import tv.solrozo.components.user.SexSerializer

/**
 * 登录用户的资料，缓存在本地。
 */
@Serializable
data class AccountData(
    val id: Int,
    val icon: String,
    val name: String,
    val vip: Boolean,
    val phone: String,
    @Serializable(with = SexSerializer::class)
    val sex: Sex,
    val city: String,
    val like: Int,
    val fans: Int,
    val follow: Int,
    val visit: Int,
    val grade: Int,
    val svip: Boolean = false,
    val vip_expire_time: Long? = null,
    val svip_expire_time: Long? = null,
) : BaseModel() {

    fun isVip(): Boolean = vip

    fun isSvip(): Boolean = svip
}
