/*
 * Serializable BaseModel that wraps a mutable list of FanListResponseItem entries under the key
 * list.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class FanListResponse (val list: MutableList<FanListResponseItem>) : BaseModel()
