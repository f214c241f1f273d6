/*
 * Ends a download flow by rethrowing a non-null completion cause, or else reporting Downloading
 * progress at 1.0.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<*>.downloadKaraokeProcessedFileCatch(
    cause: Throwable?,
    onProgress: (KaraokeProcessState, Double) -> Unit,
) {
    cause?.let { throw it } ?: onProgress(KaraokeProcessState.Downloading, 1.0)
}
