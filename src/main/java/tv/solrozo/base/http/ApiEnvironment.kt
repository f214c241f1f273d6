package tv.solrozo.base.http

import tv.solrozo.base.BaseApplication

/**
 * Read on each access; unless the local host is set, BaseApplication must already exist, or !!
 * throws. "Dev" and "TestServer" select test hosts, anything else production.
 */
object ApiEnvironment {

    /**
     * System property "solrozo.api.host" (for example "http://127.0.0.1:8765/"): when set, every
     * base URL below is this one, so all requests go to a server on this machine.
     */
    const val LOCAL_HOST_PROPERTY = "solrozo.api.host"

    private val localHost: String?
        get() = System.getProperty(LOCAL_HOST_PROPERTY)?.takeIf { it.isNotEmpty() }

    val apiBaseUrl: String
        get() = localHost ?: when (BaseApplication.getInstanceOrNull()!!.baseUrl) {
            "Dev", "TestServer" -> "http://test.app.example/"
            else -> "https://api.app.example/"
        }

    val appBaseUrl: String
        get() = localHost ?: when (BaseApplication.getInstanceOrNull()!!.baseUrl) {
            "Dev", "TestServer" -> "https://testservice.app.example/appapi/"
            else -> "https://prodservice.app.example/appapi/"
        }

    val karaokeBaseUrl: String
        get() = localHost ?: when (BaseApplication.getInstanceOrNull()!!.baseUrl) {
            "Dev", "TestServer" -> "http://testkaraoke.app.example/"
            else -> "https://ktv.app.example/"
        }
}
