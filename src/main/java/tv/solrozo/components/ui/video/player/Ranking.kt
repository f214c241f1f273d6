package tv.solrozo.components.ui.video.player

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * A work's standing in its activity: votes and diamonds received, and its rank by votes and by flowers.
 */
@Serializable
class Ranking(
    val poll_amount: Int = 0,
    val diamond_amount: Int = 0,
    val poll_ranking: Int = 0,
    val flower_ranking: Int = 0,
) : BaseModel()
