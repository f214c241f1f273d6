/*
 * Adapts a lambda into an androidx Observer that passes each changed value straight to it.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (value: Any?) -> Unit) : Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality follows the wrapped lambda, so two wrappers holding the same lambda compare equal,
     * and hashCode below hashes that same lambda to agree.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) = function(value)

}
