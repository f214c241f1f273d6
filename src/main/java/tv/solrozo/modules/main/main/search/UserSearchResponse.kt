/*
 * Decodes a user search page: matched users plus an optional seq that defaults to null.
 */
package tv.solrozo.modules.main.main.search

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class UserSearchResponse(
    val list: List<SearchUser>,
    val seq: String? = null,
) : BaseModel()
