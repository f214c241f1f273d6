/*
 * Serializable request body that carries the page number for a flower account query.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetFlowerAccountRequestBody(
    val page: Int
) : BaseModel()
