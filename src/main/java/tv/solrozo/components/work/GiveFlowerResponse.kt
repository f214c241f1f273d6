/*
 * Serializable model carrying two integer fields, workFlowerAmount and coin, extending BaseModel.
 */
package tv.solrozo.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GiveFlowerResponse(
    val workFlowerAmount: Int,
    val coin: Int,
) : BaseModel()
