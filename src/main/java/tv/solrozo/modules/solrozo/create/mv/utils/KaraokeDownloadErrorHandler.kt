/*
 * Rethrows a download error if there is one; otherwise reports the Downloading state as complete,
 * with progress 1.0.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

private suspend inline fun ((KaraokeProcessState, Double) -> Unit).handleKaraokeDownloadError(
    downloadError: Throwable?
) {
    if (downloadError != null) {
        throw downloadError
    } else {
        this(KaraokeProcessState.Downloading, 1.0)
    }
}
