/*
 * Serializable action name with a required JSON object of parameters, unlike CommandActionData.
 */
package tv.solrozo.base.screen

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import tv.solrozo.base.BaseModel

@Serializable
class CommandData(
    val action: String,
    val param: JsonObject
): BaseModel() {

}
