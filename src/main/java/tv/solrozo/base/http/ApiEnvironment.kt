package tv.solrozo.base.http

import tv.solrozo.base.BaseApplication

/**
 * Computed once on first access; BaseApplication must already exist, or !! throws. "Dev" and
 * "TestServer" select test hosts, anything else production.
 */
object ApiEnvironment {

    val apiBaseUrl: String = when (BaseApplication.getInstanceOrNull()!!.baseUrl) {
        "Dev", "TestServer" -> "http://test.app.example/"
        else -> "https://api.app.example/"
    }

    val appBaseUrl: String = when (BaseApplication.getInstanceOrNull()!!.baseUrl) {
        "Dev", "TestServer" -> "https://testservice.app.example/appapi/"
        else -> "https://prodservice.app.example/appapi/"
    }

    val karaokeBaseUrl: String = when (BaseApplication.getInstanceOrNull()!!.baseUrl) {
        "Dev", "TestServer" -> "http://testkaraoke.app.example/"
        else -> "https://ktv.app.example/"
    }
}
