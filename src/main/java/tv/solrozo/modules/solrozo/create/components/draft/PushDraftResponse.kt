/*
 * Serializable reply holding a draft id and its creation time as a Long.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class PushDraftResponse (
    val draft_id: Int,
    val create_time: Long
): BaseModel()
