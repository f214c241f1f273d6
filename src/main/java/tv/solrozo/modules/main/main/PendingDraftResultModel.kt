/*
 * Serializable model carrying a work id, title and logo string, extending BaseModel.
 */
package tv.solrozo.modules.main.main

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class PendingDraftResultModel (
    val workId: String,
    val title: String,
    val logo: String,
) : BaseModel()
