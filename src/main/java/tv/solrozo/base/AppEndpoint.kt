package tv.solrozo.base

import android.app.Activity
import android.app.Application
import android.content.Context
import tv.solrozo.libraries.navigation.NavigationRouter

abstract class AppEndpoint {
    abstract fun getScheme(): String
    abstract fun getHost(): String
    abstract fun getBasePath(): String

    open val isDebugEnabled: Boolean
        get() = false

    abstract fun onAttachContext(context: Context)
    abstract fun onAppCreated(application: Application)
    abstract fun onScreenSizeChanged(width: Int, height: Int)
    abstract fun onAppInit(application: Application)
    abstract fun onActivityAttached(activity: Activity)
    abstract fun onNavigationReady(router: NavigationRouter)

    fun buildPageUrl(page: String): String {
        // Joins the two parts with one slash. For example, "a/b/" and "/home" give "a/b/home".
        // Only one slash is trimmed from each side, so "//home" still yields a double slash.
        return "${getBasePath().removeSuffix("/")}/${page.removePrefix("/")}"
    }
}
