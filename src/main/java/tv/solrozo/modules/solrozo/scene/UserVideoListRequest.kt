package tv.solrozo.modules.solrozo.scene

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Abstract: subclasses share the default host and the "solrozo/userList" path, differing only in
 * queries.
 */
abstract class UserVideoListRequest(
    queries: UserVideoRequestQueries,
) : HttpRequest(HttpConfig.primaryHost(), "solrozo/userList", queries = queries)
