/*
 * Wraps a lambda as a LiveData Observer that forwards each value to it, and exposes the lambda as
 * its function delegate so that equality and hashing follow the lambda.
 */
package tv.solrozo.modules.main.chat.message

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataFunctionWatcher(@JvmField val callback: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = callback

    /**
     * Any observer that is also a FunctionAdapter with the same delegate counts as equal, so a
     * second wrapper around the same lambda matches the first.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        callback(value)
    }
}
