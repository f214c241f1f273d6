/*
 * Abstract descriptor for an app module: URL parts, debug and eager flags, and the lifecycle hooks
 * each subclass must implement.
 */
package tv.solrozo.base

import android.app.Activity
import android.app.Application
import android.content.Context
import tv.solrozo.libraries.navigation.NavigationRouter

abstract class AppEndpoint {
    abstract val scheme: String
    abstract val host: String
    abstract val basePath: String

    open val isDebugEnabled: Boolean
        get() = false

    /**
     * Eager modules are initialised before the others.
     */
    open val isEager: Boolean
        get() = false

    abstract fun onAttachContext(context: Context)
    abstract fun onAppCreated(application: Application)
    abstract fun onVersionChanged(oldVersionCode: Int, versionCode: Int)
    abstract fun onAppInit(application: Application)
    abstract fun onActivityAttached(activity: Activity)
    abstract fun onNavigationReady(router: NavigationRouter)

    /**
     * Joins with exactly one slash by trimming one from each side, so basePath "/shop/" and page
     * "/cart" give "/shop/cart".
     */
    fun buildPageUrl(page: String): String {
        return "${basePath.removeSuffix("/")}/${page.removePrefix("/")}"
    }
}
