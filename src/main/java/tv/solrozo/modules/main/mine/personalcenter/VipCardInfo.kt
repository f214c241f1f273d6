package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * VIP会员卡信息
 */
@Serializable
class VipCardInfo(
    /** 会员卡背景图 */
    val background_url: String,
    /** 会员状态 */
    val member_status: Int,
    /**
     * VIP到期时间
     */
    val expire_date: String,
    /** 会员卡背景图缩放比例 */
    val image_scale: Float,
    /** 按钮文案 */
    val button_text: String,
    /** 横幅图片地址 */
    val banner_url: String? = null,
    /**
     * 可购买会员类型
     */
    val buy_member_type: String = "",
    /**
     * SVIP到期时间
     */
    val svip_expire_date: String? = null,
) : BaseModel()
