/*
 * Serializable online song search result, holding the list of returned song items.
 */
package tv.solrozo.modules.solrozo.create.choosesong.utils

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class OnlineSongSearchResponse(
    val list: List<OnlineSongResponseItem>
) : BaseModel()
