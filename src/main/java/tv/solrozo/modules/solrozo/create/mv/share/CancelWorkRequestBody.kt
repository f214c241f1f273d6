/*
 * Kotlinx-serializable BaseModel subclass carrying a single integer draft_id field.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CancelWorkRequestBody(val draft_id: Int):BaseModel()
