/*
 * Adapts a lambda to an androidx Observer, passing each value on to it, with equality and hash
 * taken from the wrapped function.
 */
package tv.solrozo.modules.main.mine

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionDelegateObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Matches any Observer that is a FunctionAdapter with an equal delegate, not only this
        // class.
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
