/*
 * Serializable reply envelope holding a status code, an optional JSON payload and a message that
 * defaults to empty.
 */
package tv.solrozo.base.screen

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

import tv.solrozo.base.BaseModel

@Serializable
class ActionResult(
    val code: Int,
    val data: JsonObject? = null,
    val message: String = ""
) : BaseModel()
