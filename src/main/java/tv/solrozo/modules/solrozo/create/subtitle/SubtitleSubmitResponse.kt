/*
 * Serializable BaseModel carrying a single integer draft_id field.
 */
package tv.solrozo.modules.solrozo.create.subtitle

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SubtitleSubmitResponse(
    val draft_id: Int
) : BaseModel()
