package tv.solrozo.modules.solrozo.create.choosesong.import_

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class AdBannerResponse(val list: List<AdBanner> = emptyList()) : BaseModel()
