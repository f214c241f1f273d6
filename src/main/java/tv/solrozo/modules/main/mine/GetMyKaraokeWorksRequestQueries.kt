/*
 * Serializable query with required integer start and limit fields, neither defaulted.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetMyKaraokeWorksRequestQueries(
    val start: Int,
    val limit: Int
) : BaseModel()
