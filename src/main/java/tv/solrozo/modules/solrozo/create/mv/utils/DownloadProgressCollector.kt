package tv.solrozo.modules.solrozo.create.mv.utils

import kotlinx.coroutines.flow.FlowCollector
import tv.solrozo.base.http.DownloadProgress

/**
 * Adapts a download flow into the shared progress callback, always reporting the Downloading state
 * with the download's own progress value.
 */
class DownloadProgressCollector(
    private val onProgress: (KaraokeProcessState, Double) -> Unit
) : FlowCollector<DownloadProgress> {
    override suspend fun emit(value: DownloadProgress) {
        report(value)
    }

    suspend fun report(download: DownloadProgress) {
        onProgress(KaraokeProcessState.Downloading, download.progress)
    }
}
