/*
 * Serializable response model holding a status code, a message that defaults to empty, and an
 * optional EmptyModel payload.
 */
package tv.solrozo.base.screen

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel

@Serializable
class EmptyActionResult (
    val code: Int,
    val data: EmptyModel? = null,
    val message : String = "",
): BaseModel()
