/*
 * Query values start, limit and type for requesting the recommended online song list.
 */
package tv.solrozo.modules.solrozo.create.choosesong.utils

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class OnlineSongRecommendListRequestQueries(
    val start: Int,
    val limit: Int,
    val type: Int
) : BaseModel()
