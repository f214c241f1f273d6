package tv.solrozo.modules.main.mine

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every change to a function and compares equal by that function.
 */
class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality holds for any function-adapting observer wrapping the same function, so removal
     * works with a different wrapper instance.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*>
            && other is FunctionAdapter
            && this.functionDelegate == other.functionDelegate
    }

    /**
     * Matches equals by hashing only the delegate function.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: T?) {
        function(value)
    }
}
