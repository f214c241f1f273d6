package tv.solrozo.base

/** The application the base tests run under: BaseApplication with the values the app ships. */
class TestApplication : BaseApplication() {
    override val baseUrl = "Online"
    override val appName = "Solrozo"
    override val versionName = "1.3.1"
    override val appId = "tv.solrozo.album"
    override val versionCode = 40069
    override val channel = "Solrozo"
    override val debug = false
    override val modules = emptyArray<AppEndpoint>()
    override val isDarkMode = false
    override val isLoggedIn = false

    override fun initModules() {}

    override fun findModule(name: String): AppEndpoint? = null
}
