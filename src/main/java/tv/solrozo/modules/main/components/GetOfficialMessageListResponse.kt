/*
 * Serializable response holding official message items plus a required seq string.
 */
package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetOfficialMessageListResponse(
    val list: List<GetOfficialMessageListResponseItem>,
    val seq: String
) : BaseModel()
