/*
 * Serializable pair of query and seq strings, either of which may be null.
 */
package tv.solrozo.modules.main.main.search

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SearchRequestQueries(
    val query: String?,
    val seq: String?
): BaseModel()
