package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * k歌礼物列表项
 */
@Serializable
class KtvGiftModel(
    val desc: String,
    val create_time: String,
    val coin: Int
) : BaseModel()
