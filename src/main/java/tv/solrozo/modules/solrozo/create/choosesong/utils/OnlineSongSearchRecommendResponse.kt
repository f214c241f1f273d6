/*
 * Wraps the list of hot-search or suggestion items in one serializable model.
 */
package tv.solrozo.modules.solrozo.create.choosesong.utils

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class OnlineSongSearchRecommendResponse(
    val list: List<OnlineSongSearchRecommendItem>
) : BaseModel()
