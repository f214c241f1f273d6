package tv.solrozo.modules.solrozo.create.choosesong.import_

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

// 获取广告接口
@Serializable
class AdBannerRequestBody(val position: Int) : BaseModel()
