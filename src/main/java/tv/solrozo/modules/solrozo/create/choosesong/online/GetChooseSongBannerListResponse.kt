/*
 * Serializable response holding the ChooseSongBanner entries shown during song selection.
 */
package tv.solrozo.modules.solrozo.create.choosesong.online

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetChooseSongBannerListResponse(
    val list: List<ChooseSongBanner>,
) : BaseModel()
