/*
 * Serializable model that wraps a single text string as a BaseModel.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GradeDocTextModel(
    val text: String
) : BaseModel()
