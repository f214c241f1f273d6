/*
 * Serializable arguments that carry a scope class name and a search type.
 */
package tv.solrozo.modules.main.main.search

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class SearchVideoResultArguments(val scopeClass: String, val searchType: String) : BaseArguments()
