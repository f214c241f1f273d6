/*
 * Holds the OnlineSongResponseItem entries returned for the recommended song list.
 */
package tv.solrozo.modules.solrozo.create.choosesong.utils

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class OnlineSongRecommendListResponse(
    val list: List<OnlineSongResponseItem>
) : BaseModel()
