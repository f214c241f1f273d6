package tv.solrozo.modules.solrozo.create.mv.utils

/**
 * Rethrows a recorded download error; otherwise reports the download as complete.
 */
private suspend inline fun ((KaraokeProcessState, Double) -> Unit).handleKaraokeDownloadError(
    downloadTaskTimeoutJob: Throwable?
) {
    if (downloadTaskTimeoutJob != null) {
        throw downloadTaskTimeoutJob
    } else {
        this(KaraokeProcessState.Downloading, 1.0)
    }
}
