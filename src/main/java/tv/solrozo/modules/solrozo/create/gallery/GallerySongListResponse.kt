/*
 * Serializable model holding one list of OnlineSongResponseItem entries; decoding fails unless
 * list is present.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongResponseItem

@Serializable
class GallerySongListResponse(
    val list: List<OnlineSongResponseItem>,
) : BaseModel()
