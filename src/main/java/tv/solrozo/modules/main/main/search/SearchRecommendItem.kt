/*
 * Serializable search suggestion entry; icon may be omitted and then defaults to null.
 */
package tv.solrozo.modules.main.main.search

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SearchRecommendItem(
    val id: Int,
    val content: String,
    val icon: String? = null
) : BaseModel()
