/*
 * A serializable payload pairing a path with optional JSON arguments, which are null when absent.
 */
package tv.solrozo.components.ui.h5

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import tv.solrozo.base.BaseModel

@Serializable
class H5ActionParam(val path: String, val arguments: JsonObject? = null) : BaseModel() {

}
