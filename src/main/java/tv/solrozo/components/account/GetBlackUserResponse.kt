/*
 * Serializable response wrapping BlackUserBean entries; an absent list decodes as empty.
 */
package tv.solrozo.components.account

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetBlackUserResponse(
  val list: List<BlackUserBean> = emptyList()
) : BaseModel()
