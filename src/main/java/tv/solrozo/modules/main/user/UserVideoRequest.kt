/*
 * Abstract base request for the fixed solrozo/userList path on the API base URL.
 */
package tv.solrozo.modules.main.user

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

internal abstract class UserVideoRequest(queries: UserVideoRequestQueries) : HttpRequest(
    originOverride = ApiEnvironment.getApiBaseUrl(), pathOverride = "solrozo/userList", queries = queries
)
