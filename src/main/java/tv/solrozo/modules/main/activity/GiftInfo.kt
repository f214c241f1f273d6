/*
 * Serializable gift record with its id, name, image and effect URLs, and the price of one gift.
 */
package tv.solrozo.modules.main.activity

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GiftInfo(
    val id: Int,//礼物id
    val name: String,//礼物名称
    val icon_url: String,//礼物图片url
    val svga_url: String,//礼物特效url
    val price: Int, //礼物消耗积分数
) : BaseModel()
