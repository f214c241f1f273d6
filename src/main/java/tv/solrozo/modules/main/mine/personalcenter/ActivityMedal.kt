/*
 * Serializable group that pairs one title with a mutable list of medal info entries.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class ActivityMedal(
    val title: String,
    val list: MutableList<PersonalResponseMedalInfo>
) : BaseModel()
