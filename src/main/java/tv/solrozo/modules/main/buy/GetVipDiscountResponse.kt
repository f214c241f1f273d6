/*
 * Serializable discount response with show and new-user flags, a Long expiry countdown, and a
 * product that may be null.
 */
package tv.solrozo.modules.main.buy

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetVipDiscountResponse(val is_show: Boolean,
                             val is_new_user: Boolean,
                             val expire_countdown: Long,
                             val product: MemberProduct?) : BaseModel()
