/*
 * Serializable response holding regular and svip member product lists, each paired with its own
 * picture, plus a pay username, button text and renewal text.
 */
package tv.solrozo.modules.main.buy

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetMemberProductInfoResponse(val items: List<MemberProduct>,
                                   val svip_items: List<MemberProduct>,
                                   val mini_wechat_pay_username: String,
                                   val pic: PicModel,
                                   val svip_pic: PicModel,
                                   val button_text: String,
                                   val renew_text: String) : BaseModel()
