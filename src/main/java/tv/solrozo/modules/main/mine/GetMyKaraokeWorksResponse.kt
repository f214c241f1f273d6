/*
 * Serializable response pairing a list of GetMyWorksResponseItem entries with an integer sum.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetMyKaraokeWorksResponse(
    val list: List<GetMyWorksResponseItem>,
    val sum: Int
) : BaseModel()
