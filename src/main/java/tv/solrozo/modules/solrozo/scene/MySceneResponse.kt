/*
 * Serializable page of material rows with the next cursor, possibly null, and a total.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MySceneResponse(
    val list: List<MaterialFlowItem>,
    val seq: String? = null,
    val amount: Int,
) : BaseModel()
