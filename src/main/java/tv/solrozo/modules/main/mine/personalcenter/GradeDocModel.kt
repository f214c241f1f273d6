/*
 * Serializable model pairing a title with a mutable list of GradeDocTextModel entries; neither
 * field has a default, so both are required when decoding.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GradeDocModel(
    val title: String, val list: MutableList<GradeDocTextModel>
): BaseModel()
