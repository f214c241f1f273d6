package tv.solrozo.libraries.dsbridge

/**
 * Answers an asynchronous JavaScript call: complete ends it with a value, setProgressData sends
 * an intermediate value and keeps it open.
 */
interface CompletionHandler {
    fun complete(value: Any?)

    fun complete()

    fun setProgressData(value: Any?)
}
