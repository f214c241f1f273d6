/*
 * Serializable response pairing a list of SceneItem entries with a seq that becomes null when the
 * payload omits it.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.collection

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.modules.solrozo.create.choosematerial.online.SceneItem

@Serializable
class CollectRequestResponse(
    val list:List<SceneItem>,
    val seq:String? =null
) : BaseModel()
