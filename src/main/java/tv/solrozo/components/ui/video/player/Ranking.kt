package tv.solrozo.components.ui.video.player

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * A work's standing in its activity: votes and diamonds received, and its rank by votes, by flowers and by diamonds.
 * The amounts are raised locally after a vote or a gift succeeds.
 */
@Serializable
class Ranking(
    var poll_amount: Int = 0,
    var diamond_amount: Int = 0,
    val poll_ranking: Int = 0,
    val flower_ranking: Int = 0,
    val diamond_ranking: Int = 0,
) : BaseModel()
