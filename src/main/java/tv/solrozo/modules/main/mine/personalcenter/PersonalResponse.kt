/*
 * Serializable model of a personal-center response: user identity, level and experience progress,
 * medals, VIP state, and flower, coin and diamond balances.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Decoding treats only properties with defaults (medal_url, is_vip, vip_card, is_svip) as
 * optional; every other field must be present.
 */
@Serializable
class PersonalResponse(
    val id: Int, val user_image: String, val user_name: String, val title: String, var medal_url: String? = null,
    val grade: Int, val gain_exp: Int, val next_level_exp: Int, val next_level_text: String, val definition: String,
    val hd_renderer: Int,
    val skip_text: String,
    val medal_list: List<PersonalResponseMedalInfo>,
    val limit_exp_text: String,
    val is_vip: Boolean = false,
    val vip_card: VipCardInfo? = null,
    val flower: FlowerInfoModel,
    val coin: CoinInfoModel,
    val diamond: CoinInfoModel,
    val is_svip: Boolean = false
) : BaseModel()
