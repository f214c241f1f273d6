package app.exceptions

import java.lang.reflect.Method
import kotlin.random.Random

/**
 * Platform hooks for attaching suppressed exceptions and creating the default [Random].
 */
internal abstract class ThrowableSuppressor {
  /**
   * Attaches [exception] to [cause] as a suppressed exception through reflection. Where
   * `addSuppressed` can't be found, this is a no-op.
   */
  open fun addSuppressedException(cause: Throwable, exception: Throwable) {
    // The lookup runs once, so a missing method costs nothing on later calls.
    if (SuppressionMethods.addSuppressedMethod != null) {
      SuppressionMethods.addSuppressedMethod.invoke(cause, exception)
    }
  }

  // The standard library's fallback generator is internal to it, hence the suppression.
  @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
  open fun defaultRandom(): Random {
    return kotlin.random.FallbackThreadLocalRandom()
  }

  /**
   * Holds the `addSuppressed` and `getSuppressed` methods of [Throwable], looked up by
   * reflection. Each is null if it can't be found.
   */
  internal object SuppressionMethods {
    @JvmField
    val addSuppressedMethod: Method?

    @JvmField
    val getSuppressedMethod: Method?

    init {
      // The public methods, including inherited ones, are searched; if none match, the field stays
      // null.
      val methods = Throwable::class.java.methods
      addSuppressedMethod =
        methods.find {
          // The parameter type is checked as well as the name, so an overload taking some other
          // type is not picked.
          it.name == "addSuppressed" &&
            it.parameterTypes.last() == Throwable::class.java
        }
      getSuppressedMethod =
        methods.find {
          it.name == "getSuppressed"
        }
    }
  }
}
