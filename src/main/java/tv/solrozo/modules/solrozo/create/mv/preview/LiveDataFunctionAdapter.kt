package tv.solrozo.modules.solrozo.create.mv.preview

// Wraps a function as an Observer; equality and hash follow the wrapped function.
class LiveDataFunctionAdapter(private val function: (Any) -> Unit) : androidx.lifecycle.Observer<Any>, kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(value: Any) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Two adapters wrapping the same function compare equal, so removeObserver with a fresh
     * adapter still finds the registered one.
     */
    override fun equals(other: Any?): Boolean {
        return other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hash must follow the delegate to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
