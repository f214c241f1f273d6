package tv.solrozo.libraries.navigation

import kotlin.reflect.KClass

/**
 * Maps route paths ("/main/user/info") to screens and commands. A path registered with a
 * fragment class opens that screen on the navigator; one registered with an action runs it.
 */
open class NavigationRouter {

    /**
     * A command that answers at once with a JSON string (or null).
     */
    interface Action {
        fun execute(param: String): String?
    }

    /**
     * A command that answers later through the callback; the returned function, when not null,
     * is what the command hands back to its caller (for example to cancel it).
     */
    interface AsyncAction {
        fun execute(param: String, callback: (String?) -> Unit): Function1<*, *>?
    }

    var navigator: Navigator? = null

    private val screens = HashMap<String, Class<*>>()
    private val actions = HashMap<String, Any>()

    fun register(path: String, fragmentClass: KClass<out NavigatableFragment>) {
        screens[path] = fragmentClass.java
    }

    fun register(path: String, action: Action) {
        actions[path] = action
    }

    fun register(path: String, action: AsyncAction) {
        actions[path] = action
    }

    fun canOpen(path: String): Boolean = screens.containsKey(path) || actions.containsKey(path)

    fun findAction(path: String): Action? = actions[path] as? Action

    fun findAsyncAction(path: String): AsyncAction? = actions[path] as? AsyncAction

    /**
     * Returns null when no screen is registered under the path or it cannot be created.
     */
    fun createFragment(path: String, arguments: String? = null): NavigatableFragment? {
        val fragmentClass = screens[path] ?: return null
        return NavigatableFragment.newInstance(fragmentClass, arguments)
    }

    /**
     * Opens the screen registered under the path on the current navigator. Returns false when
     * there is no such screen or no navigator.
     */
    open fun navigate(path: String, arguments: String? = null, animated: Boolean = true): Boolean {
        val navigator = navigator ?: return false
        val fragment = createFragment(path, arguments) ?: return false
        navigator.open(fragment, animated)
        return true
    }

    open fun runAction(path: String, param: String): String? {
        return findAction(path)?.execute(param)
    }

    /**
     * An unknown path is answered with null at once.
     */
    open fun runAsyncAction(path: String, param: String, callback: (String?) -> Unit): Function1<*, *>? {
        val action = findAsyncAction(path)
        if (action == null) {
            callback(null)
            return null
        }
        return action.execute(param, callback)
    }
}
