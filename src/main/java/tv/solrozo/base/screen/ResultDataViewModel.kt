/*
 * Holds one-shot results keyed by string; every take removes the entry, so each stored result is
 * handed out at most once.
 */
package tv.solrozo.base.screen

class ResultDataViewModel : BaseActivityViewModel() {
    private val results = HashMap<String, Any>()

    fun removeResult(key: String) {
        results.remove(key)
    }

    /**
     * The cast cannot fail, because putResult is the only writer and accepts only BaseResultData.
     */
    fun takeResult(key: String): BaseResultData? {
        return results.remove(key) as BaseResultData?
    }

    fun takeResultSafely(key: String): BaseResultData? {
        val data = results.remove(key)
        return if (data is BaseResultData) data else null
    }

    fun putResult(key: String, data: BaseResultData) {
        results[key] = data
    }
}
