/*
 * Serializable body for the draft-delete call, carrying the draft's workId.
 */
package tv.solrozo.modules.main.main

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class OpenDraftData(val workId: String): BaseModel()
