/*
 * Fills every segment of the draft automatically from the server and reports download progress
 * through a producer channel. Lyric lines and their start times are built from the user's segments
 * and sent in one request. Each distinct returned file is then downloaded in parallel. Afterwards
 * the returned files and scores are written into the draft's segments, and the segments are
 * refreshed on the given dispatcher. The channel is closed normally on success and closed with the
 * error on any failure.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.utils.UrlResolver
import tv.solrozo.modules.solrozo.create.components.ResourceDownloader
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigLyricsInfo
import tv.solrozo.modules.solrozo.create.components.draft.model.toUserSegmentConfig
import tv.solrozo.base.http.TransferProgress

internal suspend fun PreviewUtils.autoFillAllInto(
    channel: ProducerScope<TransferProgress>,
    backgroundThreadDispatcher: CoroutineDispatcher,
    removePrivateScene: Boolean
) {
    // The whole body runs inside one try block, so a failing request, download or draft update
    // ends as a channel closed with that error instead of being thrown to the caller.
    withContext(Dispatchers.IO) {
        try {
            val userLyricsInfos = mutableListOf<MVConfigLyricsInfo>()
            segmentUserConfig.forEachIndexed { index, segment ->
                val insertTime = ((segment.totalSeconds ?: 0.0) * 1000).toInt()
                // Seconds become whole milliseconds, and a missing value counts as 0. The first
                // line is shifted by 1000 ms, so 2.5 s becomes 3500. This matches the one-second
                // trim applied below to the first segment's first file.
                userLyricsInfos.add(
                    MVConfigLyricsInfo(
                        segment.lyricsLineString ?: "",
                        if (index == 0) {
                            insertTime + 1000
                        } else {
                            insertTime
                        },
                        segment.lyricsLineStart ?: 0
                    )
                )
            }
            val req = AutoFillAllRequest(
                body = AutoFillAllRequestBody(
                    userLyricsInfos,
                    draft.shape.index
                )
            )
            val response = NetworkManager.request(req, AutoFillAllResponse::class).data

            val jobs = mutableListOf<Job>()
            // Files are deduplicated by CDN URL, so a file shared by several segments is
            // downloaded only once.
            val downloadFiles = hashSetOf<String>()
            var downloadError: Throwable? = null
            var downloaded = 0
            val syncObject = Any()
            val mvConfigSegments = response.segments.map {
                it.toMVConfigSegment()
            }
            for (segment in mvConfigSegments) {
                for (file in segment.files) {
                    val fileUrl = UrlResolver.getCdnUrl(file.compress_path ?: "")
                    if (downloadFiles.contains(fileUrl)) continue
                    downloadFiles.add(fileUrl)
                    val filePath = file.localPath
                    // Jobs are created LAZY and only started after this loop finishes. The URL set
                    // is therefore complete before any job reads its size as the progress total.
                    jobs += CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.LAZY) {
                        // 下载失败时重试一次
                        val result = runCatching { ResourceDownloader.downloadResource(fileUrl, filePath) }.recoverCatching {
                            ResourceDownloader.downloadResource(fileUrl, filePath)
                        }
                        if (result.isSuccess) {
                            try {
                                // The counter is updated under the lock because jobs run
                                // concurrently. With 3 distinct files, the progress sent is 1/3,
                                // then 2/3, then 3/3.
                                synchronized(syncObject) { downloaded += 1 }
                                val current = downloaded
                                channel.trySend(TransferProgress(current.toLong(), downloadFiles.size.toLong()))
                            } catch (err: Throwable) {
                                downloadError = err
                            }
                        } else {
                            // A failure is only recorded here. After all jobs are joined, the last
                            // recorded error is rethrown.
                            downloadError = result.exceptionOrNull()
                        }
                    }
                }
            }
            // All jobs are started before any is joined, so the downloads overlap and nothing
            // continues until every one has finished.
            jobs.forEach { it.start() }
            jobs.forEach { it.join() }
            downloadError?.let { throw it }

            val segmentConfig = mvConfigSegments.map {
                it.toUserSegmentConfig(true, true)
            }
            draft.userConfig.isAutoFillAll = true
            draft.userConfig.segments.forEachIndexed { index, userSegmentData ->
                val config = segmentConfig.getOrNull(index) ?: return@forEachIndexed
                // With removePrivateScene set, every existing file is replaced. Otherwise only
                // files whose data carries a scene are replaced, and the rest are kept.
                if (removePrivateScene) {
                    userSegmentData.files.removeIf { true }
                } else {
                    userSegmentData.files.removeIf { it.data.scene != null }
                }
                userSegmentData.files.addAll(config.files)
                userSegmentData.score = config.score
                if (index == 0) {
                    val skip = config.files.getOrNull(0)?.data ?: return@forEachIndexed
                    // The first file starts one second in. For example, a duration of 10 gives
                    // start 1, end 10 and duration 9.
                    skip.start = 1.0
                    skip.end = skip.duration
                    skip.duration = skip.duration - 1.0
                }
            }
            withContext(backgroundThreadDispatcher) {
                refreshSegments()
                // 获取最新的片段数据并同步配置
                val latestSegments = draft.userConfig.segments
                for (i in latestSegments.indices) {
                    syncSegmentConfig(i)
                }
            }
            // A normal close tells the collector that every download and the draft update have
            // completed.
            channel.close()
        } catch (err: Throwable) {
            channel.close(err)
        }
    }
    channel.awaitClose { }
}
