/*
 * Serializable response model holding face material items, an optional seq and a count.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MyFaceSceneResponse(
    val list: List<FaceMaterialFlowItem>,
    val seq: String? = null,
    val count: Int,
) : BaseModel()
