package tv.solrozo.modules.solrozo.create.subtitle

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 字幕参数
 */
@Serializable
class SubTitleItem(

    //ID
    val id: Int,

    //类型
    val style: Int,

    //vip类型
    val vip_type: Int,

    //图标地址
    val logo_url: String?,

    //演示地址
    val demo_url: String?,

    //版本号
    val version: String?,

    //是否开通VIP
    val is_open_vip: Boolean,

    //是否开通SVIP
    val is_open_svip: Boolean
) : BaseModel()
