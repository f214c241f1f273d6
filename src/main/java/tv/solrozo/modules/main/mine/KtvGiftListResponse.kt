package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * k歌礼物列表响应
 */
@Serializable
class KtvGiftListResponse(
    val value: List<KtvGiftModel>
) : BaseModel()
