/*
 * Asks the server to auto-fill every segment of the current draft, downloads the files it returns
 * and writes the result back into the draft. Lyrics timings are built from the draft's segment
 * configs and sent with the current shape index. Each distinct file URL is downloaded in parallel,
 * and a PreviewProgress count goes into the producer channel after each success. The draft's
 * segments are then replaced, reset and refilled. The channel closes normally at the end, or with
 * the error on any failure, and awaitClose keeps the producer suspended until that happens.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import tv.solrozo.components.utils.UrlResolver
import tv.solrozo.modules.solrozo.create.components.draft.model.toUserSegmentConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.modules.solrozo.create.components.ResourceDownloader
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigLyricsInfo
import tv.solrozo.modules.solrozo.create.mv.preview.PreviewProgress

internal suspend fun ProducerScope<PreviewProgress>.autoFillAllProducer(
    utils: PreviewUtils,
    backgroundThreadDispatcher: CoroutineDispatcher,
    removePrivateScene: Boolean
) {
    val producerScope = this
    withContext(Dispatchers.IO) {
        try {
            val lyricsList = utils.segmentConfigs().mapIndexed { index, seg ->
                val start = seg.totalSeconds ?: 0.0
                // Only the first segment is shifted by 1000 ms. For example, totalSeconds 2.5
                // gives 3500 at index 0 but 2500 at index 1, and a missing totalSeconds counts as
                // 0.
                val startMs = (start * 1000).toInt() + if (index == 0) 1000 else 0
                MVConfigLyricsInfo(seg.lyricsLineString ?: "", startMs, seg.lyricsLineStart ?: 0)
            }
            val req = AutoFillAllRequest(AutoFillAllRequestBody(lyricsList, utils.currentState().shape.index))
            val rsp = NetworkManager.request(req, AutoFillAllResponse::class).data
            val jobs = mutableListOf<Job>()
            val downloadFiles = mutableSetOf<String>()
            var downloadError: Throwable? = null
            var downloaded = 0
            val syncObject = Any()
            
            val allSegments = rsp.segments.map { it.toMVConfigSegment() }
            allSegments.forEach { segment ->
                segment.files.forEach { file ->
                    val fileUrl = UrlResolver.resolveUrl(file.compress_path ?: "")
                    // Files are deduplicated by resolved URL, so each URL gets a single job and
                    // the progress total is the count of distinct URLs.
                    if (downloadFiles.contains(fileUrl)) return@forEach
                    downloadFiles.add(fileUrl)
                    val filePath = file.localPath
                    // Jobs are lazy and start only after every one is queued, so
                    // downloadFiles.size is already final when any job reports progress.
                    jobs.add(CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.LAZY) {
                        try {
                            // Download with 1 retry
                            var download_error: Throwable? = null
                            // Each file is tried at most twice, and if both attempts fail, the
                            // second attempt's error is the one kept.
                            try {
                                ResourceDownloader.downloadResource(fileUrl, filePath)
                            } catch (e: Throwable) {
                                download_error = e
                                // Retry once
                                try {
                                    ResourceDownloader.downloadResource(fileUrl, filePath)
                                    download_error = null
                                } catch (retryError: Throwable) {
                                    download_error = retryError
                                }
                            }
                            if (download_error != null) {
                                // A failed file sends no progress and only records its error,
                                // which is rethrown once every job has joined.
                                downloadError = download_error
                                return@launch
                            }
                            synchronized(syncObject) { downloaded++ }
                            // trySend does not suspend. With three distinct files, the channel
                            // sees 1/3, 2/3 and 3/3 in completion order.
                            producerScope.trySend(PreviewProgress(downloaded, downloadFiles.size))
                        } catch (e: Throwable) {
                            downloadError = e
                        }
                    })
                }
            }
            jobs.forEach { it.start() }
            // Every job is joined, even after one has failed, before any error is rethrown.
            jobs.forEach { it.join() }
            
            if (downloadError != null) throw downloadError!!

            // Apply the downloaded segments to the draft
            val resolvedSegments = allSegments.map { seg ->
                seg.toUserSegmentConfig(true, true)
            }
            PreviewUtils.stateOf(utils).draft.userConfig.autoFillAll = true
            // Response segments are matched to draft segments by position, and draft segments past
            // the end of the response are left unchanged.
            PreviewUtils.stateOf(utils).draft.userConfig.segments.forEachIndexed { index, seg ->
                val replacement = resolvedSegments.getOrNull(index) ?: return@forEachIndexed
                // With removePrivateScene set, every existing file is dropped. Otherwise only
                // files whose data.scene is non-null are removed.
                seg.files.removeIf { removePrivateScene || it.data.scene != null }
                seg.files.addAll(replacement.files)
                seg.score = replacement.score
                // The first segment's leading auto-filled file is trimmed by one second, matching
                // the one-second shift applied to its lyrics start.
                if (index == 0) {
                    val fgData = replacement.files.getOrNull(0)?.data
                    if (fgData != null) {
                        // For a duration of 6.0, this sets start to 1.0, end to 6.0 and duration
                        // to 5.0. End is assigned before duration is reduced.
                        fgData.start = 1.0
                        fgData.end = fgData.duration
                        fgData.duration = fgData.duration - 1.0
                    }
                }
            }
            
            withContext(backgroundThreadDispatcher) {
                // Everything is reset first, then each draft segment is refilled in index order on
                // the supplied dispatcher.
                PreviewUtils.resetAll(utils)
                PreviewUtils.stateOf(utils).draft.userConfig.segments.indices.forEach {
                    PreviewUtils.applyFill(utils, it)
                }
            }
            producerScope.close()
        } catch (e: Throwable) { producerScope.close(e) }
    }
    // Suspends until the channel is closed by either branch above.
    awaitClose { }
}
