package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 优惠券模型
 */
@Serializable
class MyCouponModel(
    /**
     *  优惠券面额
     */
    val value: Int,
    /**
     *  优惠券数量
     */
    val couponNum: Int,
    /**
     * 是否是首提
     */
    val isFirstWithdraw: Boolean,
    /**
     * 是否可提现最大金额
     */
    val isMaxAble: Boolean,
    /**
     * 是否可提现
     */
    val isAble: Boolean,
) : BaseModel() {


}
