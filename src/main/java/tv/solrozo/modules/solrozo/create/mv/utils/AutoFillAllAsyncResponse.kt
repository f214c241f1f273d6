/*
 * Serializable model holding one task_id string, the same field the async query request body
 * sends.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class AutoFillAllAsyncResponse(
    val task_id: String
): BaseModel()
