/*
 * Runs an asynchronous auto-fill for the draft. It builds a request body from either the
 * storyboard lyrics or the user segments, commits it, then polls once a second for the result. It
 * downloads each distinct file in lazily started jobs and merges the returned segments into the
 * draft before saving it. The producer scope is closed normally on success or closed with the
 * error on any failure, and the Boolean returned is the result of that close call.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.utils.UrlResolver
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigLyricsInfo
import tv.solrozo.modules.solrozo.create.components.draft.model.toUserSegmentConfig

suspend fun PreviewUtils.autoFillAllAsyncFlow(
    tag: Int?,
    backgroundThreadDispatcher: CoroutineDispatcher,
    flowProducerScope: ProducerScope<kotlin.Any>,
    removePrivateScene: Boolean
): Boolean = try {
    val storyboard = draft.songConfig.storyBoard
    // Face mode needs both a non-empty storyboard lyrics list and isFreeStyle(). It decides where
    // the body's lyrics come from and which commit and query request types are used.
    val isFaceStoryboard = !storyboard?.lyrics_list.isNullOrEmpty() && isFreeStyle()
    val body = AutoFillAllFaceRequestBody(
        if (isFaceStoryboard) {
            draft.songConfig.storyBoard?.lyrics_list!!
        } else {
            userSegments.mapIndexed { index, segment ->
                val duration = 1000 * (segment.totalSeconds ?: 0.0)
                MVConfigLyricsInfo(
                    lines = segment.lyricsLineString ?: "",
                    // 增加片头长度
                    duration = if (index == 0) duration.toInt() + 1000 else duration.toInt(),
                    start_time = segment.lyricsLineStart ?: 0
                )
            }
        },
        storyboard_type = draft.shape.index,
        female_face_duration = draft.songConfig.storyBoard?.female_face_duration,
        female_face_id = draft.songConfig.storyBoard?.female_face_id,
        male_face_duration = draft.songConfig.storyBoard?.male_face_duration,
        male_face_id = draft.songConfig.storyBoard?.male_face_id,
        fill_duration = draft.songConfig.storyBoard?.fill_duration,
        multi_face_duration = draft.songConfig.storyBoard?.multi_face_duration,
        npcStyleIndex = tag,
    )
    val commitResponse = NetworkManager.request(
        if (isFaceStoryboard) {
            AutoFillAllFaceCommitRequest(body)
        } else {
            AutoFillAllCommitRequest(body)
        },
        AutoFillAllAsyncResponse::class
    )
    val taskId = commitResponse.data.task_id
    val request = if (isFaceStoryboard) {
        AutoFillAllFaceQueryRequest(taskId)
    } else {
        AutoFillAllQueryRequest(taskId)
    }
    var response: AutoFillAllResponse? = null
    // Polls every second until the query carries a result. The loop ends only then, or when a
    // request throws, which lands in the catch below.
    while (response == null) {
        delay(1000)
        val queryResponse = NetworkManager.request(
            request,
            AutoFillAllAsyncQueryResponse::class
        )
        val result = queryResponse.data.result
        if (result != null) {
            response = result
        }
    }
    val jobs = mutableListOf<Job>()
    val downloadedUrls = hashSetOf<String>()
    var transferException: Throwable? = null
    var transferCount = 0
    val lock = Any()
    // Each CDN URL is queued only once across all segments, so a file shared by several segments
    // is fetched a single time.
    val transferRequests = response.segments.map {
        it.toMVConfigSegment()
            .also { segment ->
                segment.files.forEach { file ->
                    val url = UrlResolver.getCdnUrl(file.compress_path.orEmpty())
                    if (url in downloadedUrls) {
                        return@forEach
                    }
                    downloadedUrls += url
                    val localPath = file.localPath
                    // Jobs are created lazily so the whole list is built before any download
                    // begins. They are then started together and all joined before the error is
                    // checked.
                    jobs += CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.LAZY) {
                        autoFillJob(
                            url = url,
                            localPath = localPath,
                            transferException = { transferException },
                            setTransferException = { transferException = it },
                            lock = lock,
                            flowProducerScope = flowProducerScope,
                            transferCount = { transferCount },
                            setTransferCount = { transferCount = it },
                            downloadedUrls = downloadedUrls
                        )
                    }
                }
            }
    }
    jobs.forEach {
        it.start()
    }
    // await jobs
    jobs.forEach {
        it.join()
    }
    // A failure recorded by any job is rethrown only after every job has finished, so the draft is
    // not modified when a transfer fails.
    val error = transferException
    if (error != null) {
        throw error
    } else {
        transferRequests.map { it.toUserSegmentConfig(true, true) }
    }.also { segments ->
        draftScopedData.draft.apply {
            this.userConfig.autoFillAll = true
            // Returned segments are matched to draft segments by index, and draft segments with no
            // counterpart are left untouched. The removal drops every existing file when
            // removePrivateScene is set, and otherwise only files that have a scene.
            this.userConfig.segments.forEachIndexed { index, config ->
                segments.getOrNull(index)?.let { data ->
                    // 先移除旧数据,再添加新数据
                    config.files.removeIf { file -> removePrivateScene || file.data.scene != null }
                    config.files.addAll(data.files)
                    config.score = data.score

                    if (index == 0) {
                        // 加入片头时间轴
                        data.files.getOrNull(0)?.data?.apply {
                            // The first file of the first segment is shifted onto the intro
                            // timeline. A duration of 3.5 gives start 1.0, end 3.5 and duration
                            // 2.5.
                            start = 1.0
                            end = duration
                            duration -= 1.0
                        }
                    }
                }
            }
            // The draft is saved on the given background dispatcher only after all segment updates
            // are applied.
            withContext(backgroundThreadDispatcher) {
                saveDraft()
            }
        }
    }
    flowProducerScope.close()
} catch (e: Throwable) {
    // Any failure, including a rethrown transfer error, closes the flow with that exception.
    flowProducerScope.close(e)
}
