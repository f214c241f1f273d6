package tv.solrozo.modules.main.mine

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<in T>(private val function: (T) -> Unit): Observer<T>, FunctionAdapter {
  
  override fun onChanged(p0: T) {
    function(p0)
  }
  
  override val functionDelegate = function
  
  /**
   * Equality follows the wrapped function, so wrappers around the same lambda compare equal;
   * hashCode matches it.
   */
  override fun equals(other: Any?): Boolean =
      other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate

  override fun hashCode(): Int = functionDelegate.hashCode()
  
}
