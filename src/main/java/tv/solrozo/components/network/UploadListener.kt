/*
 * Per-item upload callbacks; progress has an empty default, the others must be implemented.
 */
package tv.solrozo.components.network

interface UploadListener {
    fun onItemStart(item: UploadTask)
    fun onItemFailed(item: UploadTask, error: Throwable)
    fun onItemProgress(item: UploadTask, progress: Double) {
        // 默认空实现，需要时重写
    }
}
