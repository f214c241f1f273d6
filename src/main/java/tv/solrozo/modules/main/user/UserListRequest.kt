/*
 * Base for HTTP requests to the primary host's user list path, carrying the given queries.
 */
package tv.solrozo.modules.main.user

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

abstract class UserListRequest(
    queries: UserVideoRequestQueries
) : HttpRequest(HttpConfig.primaryHost(), "solrozo/userList", queries = queries)
