package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 广告点击上报请求体
 * @property id 广告位ID
 * @property position 广告位位置
 */
@Serializable
class AdClickReportRequestBody(
    val id: Int,
    val position: Int,
) : BaseModel()
