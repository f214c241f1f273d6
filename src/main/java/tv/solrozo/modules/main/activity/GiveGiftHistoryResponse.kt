/*
 * Serializable model pairing a GiveUserInfo with its WorkGiftInfo list and a seq string.
 */
package tv.solrozo.modules.main.activity

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GiveGiftHistoryResponse(val info: GiveUserInfo, val list: List<WorkGiftInfo>, val seq: String = "") : BaseModel() {
}
