/*
 * Serializable result pairing a status code with an optional BooleanResult and message.
 */
package tv.solrozo.base.screen

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class BooleanActionResult(
    val code: Int,
    val data: BooleanResult? = null,
    val message: String = ""
) : BaseModel()
