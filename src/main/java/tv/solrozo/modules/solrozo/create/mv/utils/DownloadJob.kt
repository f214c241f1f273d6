/*
 * Downloads one resource into a file with one retry, then increments the shared completed count
 * under syncObject and emits progress. Failures are stored in downloadError instead of being
 * thrown.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import java.io.File
import java.util.HashSet

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.channels.ProducerScope

import tv.solrozo.modules.solrozo.create.components.ResourceDownloader
import tv.solrozo.base.http.TransferProgress

/**
 * 单文件下载任务：失败时重试一次，下载成功后发射进度事件。
 * 线程安全：downloaded 通过 syncObject 同步。
 */
private suspend fun downloadJob(
    fileUrl: String,
    filePath: File,
    downloadError: Ref.ObjectRef<Throwable?>,
    syncObject: Any,
    channel: ProducerScope<TransferProgress>,
    downloaded: Ref.IntRef,
    files: HashSet<String>,
) {
    var downloadException: Throwable? = null
    try {
        ResourceDownloader.downloadResource(fileUrl, filePath)
    } catch (e: Throwable) {
        // This is the second and last attempt. Only its failure is recorded; the first exception
        // is discarded.
        try {
            ResourceDownloader.downloadResource(fileUrl, filePath)
        } catch (e: Throwable) {
            downloadException = e
        }
    }
    if (downloadException != null) {
        downloadError.element = downloadException
        return
    }
    try {
        synchronized(syncObject) {
            downloaded.element++
        }
        // trySend does not suspend, so a full or closed channel drops the event. For example,
        // finishing the third of five files reports 3/5.
        channel.trySend(TransferProgress(downloaded.element.toLong(), total = files.size.toLong()))
    } catch (e: Throwable) {
        downloadError.element = e
    }
}
