/*
 * Serializable record of a pending work's id, title, logo and draft flag; decoding leaves isDraft
 * false when the input omits it.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class PendingDraftResultModel(
    val workId: String,
    val title: String,
    val logo: String,
    val isDraft: Boolean = false
) : BaseModel()
