package tv.solrozo.modules.solrozo.create.choosesong.utils

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Search query for one page of online songs; page and type are forwarded unchanged, and artist may
 * be null.
 */
class OnlineSongSearchRequest(
    query: String,
    artist: String?,
    val page: Int,
    type: Int
) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/audio/search",
    queries = OnlineSongSearchRequestQueries(
        query,
        artist,
        page,
        PAGE_SIZE,
        type
    )
) {

    companion object {
        /**
         * Fixed number of results requested per page.
         */
        private const val PAGE_SIZE = 50
    }
}
