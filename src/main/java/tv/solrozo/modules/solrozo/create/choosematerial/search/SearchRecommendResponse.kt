/*
 * Parsed reply to the recommend request: a recommended list and a reassignable hot list.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.search

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SearchRecommendResponse(
    val recommend: List<SearchRecommendItem>,
    var hot: List<SearchRecommendItem>,
) : BaseModel()
