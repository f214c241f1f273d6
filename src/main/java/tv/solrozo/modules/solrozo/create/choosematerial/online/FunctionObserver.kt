/*
 * Wraps a Kotlin function as a LiveData Observer whose equality and hash come from the wrapped
 * function.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import androidx.lifecycle.Observer

internal class FunctionObserver<T>(private val function: (t: T) -> Unit) : Observer<T> {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return function == (other as? FunctionObserver<*>)?.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

}
