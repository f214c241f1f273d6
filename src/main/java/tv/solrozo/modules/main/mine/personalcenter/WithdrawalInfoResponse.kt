/*
 * Serializable BaseModel that pairs each figure (total, tax and actual amount) as an Int with its
 * own display string; every field is required, with no nullable or defaulted ones.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class WithdrawalInfoResponse(
    /**
     * 描述
     */
    val description: String,
    /**
     * 收益总额
     */
    val amount: Int,
    /** 收益总额 */
    val amount_text: String,
    /**个税金额 */
    val tax_amount: Int,
    /** 个税金额 */
    val tax_amount_text: String,
    /**实际到账 */
    val actual_amount: Int,
    /** 实际到账 */
    val actual_amount_text : String
    ):BaseModel()
