/*
 * Serializable response carrying a WorkVoteInfo list and a seq string, both required.
 */
package tv.solrozo.modules.main.activity

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetWorkVoteDetailResponse(val list: List<WorkVoteInfo>, val seq: String) :
    BaseModel() {
}
