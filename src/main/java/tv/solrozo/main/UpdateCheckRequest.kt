package tv.solrozo.main

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

class UpdateCheckRequest(versionCode: Int, val versionName: String)
    : HttpRequest(ApiEnvironment.getApiBaseUrl(), "solrozo/app/update",
    queries = UpdateRequestQueries(versionCode, versionName))
