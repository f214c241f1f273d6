/*
 * Serializable single-boolean payload, nested as the data field of BooleanActionResult.
 */
package tv.solrozo.base.screen

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class BooleanResult(
    val result: Boolean
): BaseModel()
