/*
 * Serializable activity record holding id and state; description, ranking and tag default to null
 * and golden_index to 0.
 */
package tv.solrozo.components.ui.video.player

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class ActivitySimpleInfo(
    val activity_id: Int,
    val state: Int,
    val description: String? = null,
    val golden_index: Int? = 0,
    val ranking: Ranking? = null,
    val tag: String? = null,
) : BaseModel()
