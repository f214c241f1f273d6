package tv.solrozo.base.http

/**
 * The host a request goes to; the base URLs come from ApiEnvironment.
 */
class HttpConfig(val baseUrl: String) {

    companion object {
        /**
         * Session token sent as the "token" header with every API request; null when logged out.
         */
        @JvmStatic
        var token: String? = null

        @JvmStatic
        fun primaryHost(): HttpConfig = HttpConfig(ApiEnvironment.apiBaseUrl)

        @JvmStatic
        fun secondaryHost(): HttpConfig = HttpConfig(ApiEnvironment.appBaseUrl)

        @JvmStatic
        fun karaokeHost(): HttpConfig = HttpConfig(ApiEnvironment.karaokeBaseUrl)
    }
}
