/*
 * A serializable request body that pairs an event_type string with a param string.
 */
package tv.solrozo.modules.main.flow

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class BrowserVideoRequestBody(
    val event_type: String,
    val param: String
): BaseModel()
