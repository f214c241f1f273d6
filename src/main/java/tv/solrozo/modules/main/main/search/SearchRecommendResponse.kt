/*
 * Serializable wrapper carrying the list of search suggestion entries.
 */
package tv.solrozo.modules.main.main.search

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SearchRecommendResponse(
    val list: List<SearchRecommendItem>
): BaseModel()
