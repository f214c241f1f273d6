/*
 * Turns each emitted transfer progress into a call of the given callback, always reporting the
 * Downloading state together with that transfer's progress value.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import kotlinx.coroutines.flow.FlowCollector
import tv.solrozo.base.http.TransferProgress

class DownloadProgressCollector(
    private val onProgress: (KaraokeProcessState, Double) -> Unit
) : FlowCollector<TransferProgress> {
    override suspend fun emit(value: TransferProgress) {
        report(value)
    }

    suspend fun report(download: TransferProgress) {
        onProgress(KaraokeProcessState.Downloading, download.progress)
    }
}
