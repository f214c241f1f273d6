/*
 * Serializable response carrying a String id and Long offset; no behavior.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class DenoisePushResponse(
    val id: String,
    val offset: Long
): BaseModel() {

}
