/*
 * Builds the update check request that sends the installed version code and name.
 */
package tv.solrozo.main

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class UpdateCheckRequest(versionCode: Int, val versionName: String)
    : HttpRequest(host = HttpConfig.primaryHost(), path = "solrozo/app/update",
    queries = UpdateRequestQueries(versionCode, versionName))
