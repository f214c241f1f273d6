/*
 * Serializable pair of a segment index and a file index, both required.
 */
package tv.solrozo.modules.solrozo.create.crop

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CropVideoArgumentsMaterialInfo(
    val segmentIndex: Int,
    val fileIndex: Int
) : BaseModel()
