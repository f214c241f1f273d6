/*
 * Base for a pluggable app module. Subclasses supply a route scheme, a base path and a name, and
 * take lifecycle, page-result and navigation callbacks.
 */
package tv.solrozo.base

import android.app.Activity
import android.app.Application
import android.content.Context
import tv.solrozo.libraries.navigation.NavigationRouter

abstract class AppModule {
    abstract val routeScheme : String
    abstract val basePath : String
    abstract fun onActivityAttached(activity: Activity)
    abstract fun onContextAttached(context: Context)
    abstract fun onPageResult(requestCode: Int,resultCode : Int)
    abstract fun onAppCreate(application: Application)
    abstract fun onAppAttach(application: Application)
    abstract fun handleNavigation(router: NavigationRouter)
    /**
     * Joins with exactly one slash. For example, basePath "/shop/" and page "/cart" give
     * "/shop/cart".
     */
    fun buildPagePath(page : String) : String = "${basePath.removeSuffix("/")}/${page.removePrefix("/")}"

    /**
     * Open; false unless a subclass overrides it.
     */
    open val isLoginRequired : Boolean
        get() = false

    abstract val moduleName: String
}
