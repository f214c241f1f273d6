/*
 * Serializable wrapper for the list of follow entries in one response.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class FollowListResponse(
    val list: List<FollowListResponseItem>
) : BaseModel()
