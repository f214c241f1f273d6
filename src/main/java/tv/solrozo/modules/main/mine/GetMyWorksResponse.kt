package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * One page of the user's works (solrozo/myworks); sum is the total count.
 */
@Serializable
class GetMyWorksResponse(
    val list: List<GetMyWorksResponseItem>,
    val sum: Int
) : BaseModel()
