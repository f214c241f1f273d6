/*
 * Serializable request body carrying a numeric scenario and a member type string.
 */
package tv.solrozo.modules.main.buy

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetVipDiscountRequestBody(val scenario: Int,
                                val member_type: String) : BaseModel()
