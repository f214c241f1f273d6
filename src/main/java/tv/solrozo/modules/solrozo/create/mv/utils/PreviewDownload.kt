/*
 * Runs inside a producer scope for preview progress and never throws: any failure is stored in the
 * shared error ref. The shared counter is incremented under the given lock, and then the
 * done-versus-total count is offered to the channel.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import java.io.File

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.channels.ProducerScope

import tv.solrozo.modules.solrozo.create.components.ResourceDownloader
import tv.solrozo.modules.solrozo.create.mv.preview.PreviewProgress

// Downloads one file, retrying once on failure, then reports the updated progress.
internal suspend fun ProducerScope<PreviewProgress>.downloadAndReport(
    fileUrl: String,
    filePath: File,
    downloadError: Ref.ObjectRef<Throwable?>,
    syncObject: Any,
    downloaded: Ref.IntRef,
    downloadFiles: HashSet<String>,
) {
    val error = try {
        ResourceDownloader.downloadResource(fileUrl, filePath)
        null
    } catch (_: Throwable) {
        // The first exception is discarded; only the retry's exception is kept.
        try {
            ResourceDownloader.downloadResource(fileUrl, filePath)
            null
        } catch (e: Throwable) {
            e
        }
    }
    // On failure the counter is not advanced and no progress is sent.
    if (error != null) {
        downloadError.element = error
        return
    }
    try {
        synchronized(syncObject) {
            downloaded.element++
        }
        // trySend does not suspend; for example, with five files and a third success it offers
        // PreviewProgress(3, 5).
        trySend(PreviewProgress(downloaded.element, downloadFiles.size))
    } catch (e: Throwable) {
        downloadError.element = e
    }
}
