/*
 * Serializable text and flower amount; neither has a default, so both are required.
 */
package tv.solrozo.components.account

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GiveFlowerParam(
  val text: String,
  /**
   * 送出的鲜花数量
   */
  val flowerAmount: Int,
) : BaseModel()
