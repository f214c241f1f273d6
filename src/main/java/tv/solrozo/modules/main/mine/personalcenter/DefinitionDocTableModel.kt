/*
 * Serializable model pairing a title string with a list of LevelModel entries.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class DefinitionDocTableModel(
    val title: String,
    val list: List<LevelModel>
) : BaseModel()
