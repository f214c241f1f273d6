package tv.solrozo.modules.solrozo.create.choosesong.import_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

// 点击广告接口
@Serializable
@SerialName("tv.solrozo.modules.solrozo.create.choosesong.import.AdClickReportRequestBody")
class AdClickReportRequestBody(val id: Int, val position: Int) : BaseModel()
