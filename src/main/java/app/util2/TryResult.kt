/*
 * Holds a value or an error; building one with both null throws. Success is judged only by a
 * non-null value, so a result with both set counts as success.
 */
package app.util2

class TryResult<out T>(
    val value: T?,
    val error: Throwable?,
) {

    constructor(value: T & Any) : this(value, null)

    constructor(e: Throwable) : this(null, e)

    val isSuccess = value != null
    val isFailure = value == null

    init {
        if (value == null && error == null) {
            throw IllegalStateException()
        }
    }

    fun getOrThrow(): T {
        // When the value is null, the init check ensures error is set.
        if (value == null) throw error!!
        return value
    }

    fun getOrNull(): T? = value

    fun exceptionOrNull(): Throwable? = error

    companion object {
        fun <T : Any> success(value: T): TryResult<T> = TryResult(value)

        fun <T> failure(e: Throwable): TryResult<T> = TryResult(e)
    }
}
