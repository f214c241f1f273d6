package tv.solrozo.base.http

/**
 * The host a request goes to; the base URLs come from ApiEnvironment.
 */
class HttpConfig(val baseUrl: String) {

    companion object {
        @JvmStatic
        fun primaryHost(): HttpConfig = HttpConfig(ApiEnvironment.apiBaseUrl)

        @JvmStatic
        fun secondaryHost(): HttpConfig = HttpConfig(ApiEnvironment.appBaseUrl)

        @JvmStatic
        fun karaokeHost(): HttpConfig = HttpConfig(ApiEnvironment.karaokeBaseUrl)
    }
}
