package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * One level of a karaoke grade ladder: its name, the tips shown when it is picked, and whether it
 * is the user's current level (is_default).
 */
@Serializable
class KaraokeGradeModel(
    val grade: String,
    val list: List<String> = emptyList(),
    val is_default: Boolean = false,
) : BaseModel()
