/*
 * Serializable response model that pairs text lines and a definition table with a list of grade
 * entries.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GradeDocResponse(
    val list: List<String>,
    val table: DefinitionDocTableModel,
    val grade_list: List<GradeDocModel>
) : BaseModel()
