/*
 * Serializable response wrapping a list of MyDiamondRecordModel entries in a single value field.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class DiamondListResponse(
    val value: List<MyDiamondRecordModel>
) : BaseModel()
