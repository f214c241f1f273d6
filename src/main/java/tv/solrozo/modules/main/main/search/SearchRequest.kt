/*
 * Builds a request to the primary host at a path ending in searchType, passing word and seq as
 * queries.
 */
package tv.solrozo.modules.main.main.search

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class SearchRequest(
    searchType: String,
    word: String?,
    val seq: String?,
) : HttpRequest(
    HttpConfig.primaryHost(),
    "solrozo/search/$searchType",
    queries = SearchRequestQueries(word, seq)
)
