/*
 * Serializable pairing of a text string with how many flowers to give.
 */
package tv.solrozo.modules.main.components.popup

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GiveFlowerParam(
    val text: String,
    // 送多少朵花
    val flowerAmount: Int,
) : BaseModel()
