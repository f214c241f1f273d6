package tv.solrozo.base.screen

import app.util2.TryResult
import tv.solrozo.libraries.navigation.NavigationRouter

/**
 * Base of the asynchronous router commands: the parameter and the answer are JSON strings.
 */
abstract class ActionHandler : NavigationRouter.AsyncAction {
    open fun isCancellable(): Boolean = false

    open fun isRetryable(): Boolean = false

    open fun isSingleFlight(): Boolean = false

    open fun needsLogin(): Boolean = false

    open fun runsOnMainThread(): Boolean = true

    abstract fun doAction(param: String, callback: (String) -> Unit): (TryResult<Any>) -> Unit

    override fun execute(param: String, callback: (String?) -> Unit): Function1<*, *>? = doAction(param, callback)
}
