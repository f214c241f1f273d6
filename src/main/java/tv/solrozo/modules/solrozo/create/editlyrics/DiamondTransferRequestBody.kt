/*
 * Serializable request body holding one integer type field, which defaults to 1.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class DiamondTransferRequestBody(
    val type: Int = 1,
) : BaseModel()
