/*
 * Runs one automatic shot-assembly pass. It builds a request from either the storyboard lyrics or
 * the preview segments, submits it, and polls once per second until a result arrives. It then
 * downloads the files that result references in parallel, merges them into the draft's user
 * segments and rebuilds the preview on the background dispatcher. Invoking the object runs this
 * pass and then closes the channel, passing along any error.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import tv.solrozo.components.utils.UrlResolver
import tv.solrozo.modules.solrozo.create.components.draft.model.toUserSegmentConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigLyricsInfo

internal class AutoFillAllAsyncBlock(
    private val utils: PreviewUtils,
    private val tag: Int?,
    private val backgroundThreadDispatcher: CoroutineDispatcher,
    private val channel: ProducerScope<Any>,
    private val removePrivateScene: Boolean
) : suspend (CoroutineScope) -> Boolean {
    // 自动组合镜头
    suspend fun autoFill() {
        // Storyboard mode needs both a non-empty storyboard lyrics list and free-style; it also
        // selects the face commit and query requests below.
        val isStoryAutoFill =
            utils.draft.songConfig.storyBoard?.lyrics_list?.isNotEmpty() == true && utils.isFreeStyle()

        // 画面内容来源
        val lyricsList = if (isStoryAutoFill) utils.draft.songConfig.storyBoard?.lyrics_list!!
        else utils.segments2.mapIndexed { index, segment ->
            val timeLength = (1000 * (segment.totalSeconds ?: 0.0)).toInt()
            // The first segment gets one extra second: a 2.5 s segment gives 2500 ms, or 3500 ms
            // at index 0. A null totalSeconds gives 0 ms.
            val finalTimeLength = if (index == 0) timeLength + 1000 else timeLength
            MVConfigLyricsInfo(
                line = segment.lyricsLineString ?: "",
                time_length = finalTimeLength,
                start_index = segment.lyricsLineStart ?: 0
            )
        }
        // 提交自动组合镜头
        val body = AutoFillAllFaceRequestBody(
            lyrics_list = lyricsList,
            video_scene_type = utils.draft.shape.index,
            female_face_duration = utils.draft.songConfig.storyBoard?.female_face_duration,
            female_face_id = utils.draft.songConfig.storyBoard?.female_face_id,
            male_face_duration = utils.draft.songConfig.storyBoard?.male_face_duration,
            male_face_id = utils.draft.songConfig.storyBoard?.male_face_id,
            fill_duration = utils.draft.songConfig.storyBoard?.fill_duration,
            multi_face_duration = utils.draft.songConfig.storyBoard?.multi_face_duration,
            group_id = tag
        )
        val commitResponse =
            if (isStoryAutoFill) AutoFillAllFaceCommitRequest(body).send<AutoFillAllAsyncResponse>()
            else AutoFillAllCommitRequest(body).send<AutoFillAllAsyncResponse>()
        // This task id is the only link between the commit and the polling query.
        val taskId = commitResponse.task_id
        val request =
            if (isStoryAutoFill) AutoFillAllFaceQueryRequest(taskId)
            else AutoFillAllQueryRequest(taskId)
        var assembleResponse: AutoFillAllResponse? = null
        // 轮询状态
        while (assembleResponse == null) {
            // The wait comes before each query, so the first query runs one second after the
            // commit. There is no attempt limit; the loop ends only on a non-null result or
            // cancellation.
            delay(1000L)
            assembleResponse = request.send<AutoFillAllAsyncQueryResponse>().result
        }
        // 下载素材
        val taskList = mutableListOf<Job>()
        val done = mutableSetOf<String>()
        // These holders are shared by every download job; a recorded failure is rethrown only
        // after all jobs have joined.
        val failure = Ref.ObjectRef<Throwable>()
        val counter = Ref.IntRef()
        val lock = Any()
        val segmentList = assembleResponse.segments.map { it.toMVConfigSegment() }
        segmentList.forEach { segment ->
            segment.files.forEach { file ->
                val urlString = UrlResolver.resolveUrl(file.compress_path.orEmpty())
                // add returns false for a URL already queued, so a URL shared by several files is
                // downloaded once, to the first file's localPath.
                if (done.add(urlString)) {
                    val localPath = file.localPath
                    // Jobs are lazy and live in a fresh IO scope rather than the caller's, so
                    // nothing runs until every job is queued.
                    val task = CoroutineScope(Dispatchers.IO).launch(
                        start = CoroutineStart.LAZY,
                        block = {
                            downloadSegmentFile(
                                urlString,
                                localPath,
                                failure,
                                lock,
                                channel,
                                counter,
                                done
                            )
                        }
                    )
                    taskList.add(task)
                }
            }
        }
        // Starting every job before joining any lets downloads overlap; the join waits for all of
        // them.
        taskList.forEach { it.start() }
        taskList.forEach { it.join() }
        failure.element?.let { throw it }
        val userConfigSegmentList = segmentList.map { segment ->
            segment.toUserSegmentConfig(isPost = true, isPostByRecord = true)
        }
        // 重建预览
        utils.apply {
            draftHolder.draft.userConfig.autoFillAll = true
            val originalSegments = draftHolder.draft.userConfig.segments
            // Segments are paired by position. Original segments without a counterpart are left as
            // they are, and extra returned segments are ignored.
            originalSegments.forEachIndexed { position, segment ->
                val targetSegment = userConfigSegmentList.getOrNull(position)
                targetSegment?.let {
                    // Files matched by the filter are dropped before the returned files are
                    // appended.
                    segment.files.removeIf {
                        autoFillFileFilter(removePrivateScene = removePrivateScene, it)
                    }
                    segment.files.addAll(targetSegment.files)
                    segment.score = targetSegment.score

                    // 首句自动裁切
                    if (position == 0) {
                        // Only the first segment's first returned file is trimmed: a duration of
                        // 5.0 becomes start 1.0, end 5.0 and duration 4.0.
                        targetSegment.files.getOrNull(0)?.let {
                            it.data.start = 1.0
                            it.data.end = it.data.duration
                            it.data.duration = it.data.duration - 1
                        }
                    }
                }
            }

            withContext(backgroundThreadDispatcher) {
                utils.autoFillRebuild()
            }
        }
    }

    /**
     * A successful pass closes the channel normally. Any throwable becomes the close cause, and
     * the result is close's own flag.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Boolean {
        try {
            this.autoFill()
            return channel.close(null)
        } catch (e: Throwable) {
            return channel.close(e)
        }
    }
}
