/*
 * Serializable response wrapping a single list of RankInfo entries.
 */
package tv.solrozo.modules.main.activity

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetYearRankResponse(val list: List<RankInfo>) : BaseModel() {
}
