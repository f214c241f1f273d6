/*
 * Serializable response pairing WorkFlowerInfo entries with a seq string; both fields are required
 * when decoding.
 */
package tv.solrozo.modules.main.activity

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetWorkFlowerDetailResponse (
    val list: List<WorkFlowerInfo>,
    val seq: String
): BaseModel()
