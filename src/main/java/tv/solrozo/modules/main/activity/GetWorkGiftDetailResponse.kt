/*
 * Serializable response with a WorkGiftInfo list, a seq string and a best_gift that defaults to
 * null.
 */
package tv.solrozo.modules.main.activity

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetWorkGiftDetailResponse(val list: List<WorkGiftInfo>, val seq: String, val best_gift: WorkGiftInfo? = null) :
    BaseModel() {
}
