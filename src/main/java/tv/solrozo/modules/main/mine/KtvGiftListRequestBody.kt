package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * k歌礼物列表请求
 */
@Serializable
class KtvGiftListRequestBody(
    val page: Int
) : BaseModel()
