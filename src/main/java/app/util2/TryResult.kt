package app.util2

class TryResult(
    val value: Any?,
    val error: Throwable?,
) {

    constructor(value: Any) : this(value, null)

    constructor(e: Throwable) : this(null, e)

    /**
     * Success is judged by a non-null value, so a null value always counts as failure.
     */
    val isSuccess = value != null
    val isFailure = value == null

    init {
        // At least one of value or error must be present.
        if (value == null && error == null) {
            throw IllegalStateException()
        }
    }

    fun getOrThrow(): Any? {
        // Failure here means error is non-null, guaranteed by the init check.
        if (value == null) throw error!!
        return value
    }

}
