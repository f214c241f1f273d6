/*
 * Serializable wrapper around a GiftInfo list; decoding fails if list is absent.
 */
package tv.solrozo.modules.main.activity

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetGiftListResponse (val list: List<GiftInfo>): BaseModel()
