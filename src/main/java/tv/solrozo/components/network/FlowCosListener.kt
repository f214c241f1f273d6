/*
 * Feeds COS upload progress into a channelFlow producer, and closes the channel on success, or
 * with the error on failure, so the flow completes or throws.
 */
package tv.solrozo.components.network

import kotlinx.coroutines.channels.ProducerScope

class FlowCosListener(private val channel: ProducerScope<Double>) :
    TransferCallback {

    override fun onSuccess(item: TransferItem) {
        channel.close()
    }

    override fun onFailure(item: TransferItem, e: Throwable) {
        channel.close(e)
    }

    override fun onProgress(item: TransferItem, progress: Double) {
        try {
            // trySend never suspends, so the upload library's progress thread is not blocked.
            channel.trySend(progress)
        } catch (e: Throwable) {
            channel.close(e)
        }
    }

}
