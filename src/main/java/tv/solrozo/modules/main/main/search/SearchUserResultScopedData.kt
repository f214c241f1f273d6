/*
 * Serializable scoped screen data holding a list of searched users, empty by default.
 */
package tv.solrozo.modules.main.main.search

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseScopedData

@Serializable
class SearchUserResultScopedData(var data: List<SearchUser> = emptyList()) : BaseScopedData()
