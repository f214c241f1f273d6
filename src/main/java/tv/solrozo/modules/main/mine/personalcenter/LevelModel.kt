/*
 * Serializable model pairing a level with its definition and resolution, all strings.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class LevelModel(
    val level: String,
    val definition: String,
    val resolution: String,
) : BaseModel()
