/*
 * Deserialized reply saying whether coin withdrawal requires a coupon, with the candidate coupons;
 * @Keep stops shrinking from removing it.
 */
package tv.solrozo.modules.main.mine.personalcenter

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Keep
@Serializable
class QueryCoinWithdrawCouponResponse(
    val needCoupon: Boolean, // 提现金币时是否需要券
    val couponList: List<MyCouponModel> // 金币提现卷列表，当needCoupon为true时生效
): BaseModel() {
}
