/*
 * Request body listing image strings for recommendation; images is required, while seq defaults to
 * empty.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class TagRecommendReqBody(
    val images: List<String>,
    val seq: String = ""
) : BaseModel()
