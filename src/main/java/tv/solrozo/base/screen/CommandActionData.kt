/*
 * Serializable pairing of a path with optional JSON object arguments, null when absent.
 */
package tv.solrozo.base.screen

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import tv.solrozo.base.BaseModel

@Serializable
class CommandActionData(
    val path: String,
    val arguments: JsonObject? = null
): BaseModel() {
}
