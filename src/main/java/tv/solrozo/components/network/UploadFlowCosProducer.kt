/*
 * Starts a COS upload for one item and sends its progress percentages into the producer channel,
 * closing the channel when the item starts or fails.
 */
package tv.solrozo.components.network

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

private suspend fun ProducerScope<Double>.uploadFlowCosProducer(item: UploadTask) {
    UploadManager.createCosUploadTask(item, object : UploadListener {
        override fun onItemStart(item: UploadTask) {
            close(null)
        }

        override fun onItemFailed(item: UploadTask, e: Throwable) {
            close(e)
        }

        override fun onItemProgress(item: UploadTask, percent: Double) {
            try {
                trySend(percent)
            } catch (e: Throwable) {
                close(e)
            }
        }
    })
    // Keeps the producer suspended until a listener callback closes the channel.
    awaitClose()
}
