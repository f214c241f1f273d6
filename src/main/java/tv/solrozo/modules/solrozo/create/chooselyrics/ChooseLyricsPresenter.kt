/*
 * Lets the user pick which lyric lines of a song make up the selection for an MV draft, with audio
 * preview. onCreate first attaches the draft's scoped data to the view model and parses the lyrics
 * into all lines plus a list of non-blank indicator lines, where positionMap turns an indicator
 * index into a line index. Only then does it build the ExoPlayer, because the player seeks to a
 * start time read from the selection. The selection is either whole-song mode (isAutoScroll, with
 * start 0 and end -1) or a pair of indicator indices dragged through pickIndicator, moveIndicator
 * and clearIndicator. A 100 ms timer pauses playback past the selection end, and gotoEditMVDraft
 * writes the selection back into songConfig and the segments before firing clickEvent.
 */
package tv.solrozo.modules.solrozo.create.chooselyrics

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.Timer
import java.util.TimerTask
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.utils.UrlResolver
import tv.solrozo.modules.solrozo.create.components.draft.DraftManager
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserSegmentConfig

class ChooseLyricsPresenter : BasePresenter() {

    /**
     * Which handle is being dragged, set by pickIndicator; while it is null, moveIndicator changes
     * nothing and returns false.
     */
    private var indicatorType: ChooseLyricsIndicatorType? = null
    /**
     * At most one timer at a time, because startPositionTimer cancels the previous one before it
     * creates a new one.
     */
    private var timer: Timer? = null
    /**
     * Assigned in initPlayer during onCreate; any seek, play or release before that throws an
     * uninitialized-property exception.
     */
    private lateinit var player: ExoPlayer

    /**
     * Cast again on each access, so it throws ClassCastException if the base view model is of
     * another type.
     */
    private val screenModel: ChooseLyricsViewModel
        get() = viewModel as ChooseLyricsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        // initData must run first: initPlayer seeks to getSelectionStartTime, which reads the
        // selection fields set there.
        initPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled before the player is released so that no further position checks
        // are scheduled.
        stopPositionTimer()
        player.release()
    }

    private fun initData() {
        val fragmentClass = ChooseLyricsFragment::class.java
        // Throws when no scope is registered for the fragment class, since the rest of the screen
        // depends on the draft's scoped data.
        val key = scopedDataStoreManager.scopeRegistry().findScopeId(fragmentClass) ?: throw RuntimeException()
        val mvDraftScopedData = scopedDataStoreManager.getScopedData(key, MVDraftScopedData::class.java) as MVDraftScopedData
        val arguments = screenModel.arguments
        mvDraftScopedData.init(arguments.draft, arguments.sameId, arguments.subjectId)
        // isSongMode, the duration lookups and updateCanvasStrategy all read the scoped data
        // through this view model field.
        screenModel.mvDraftScopedData = mvDraftScopedData
        // This runs on IO and is not awaited, so initData carries on before the editing draft is
        // set.
        screenModel.viewModelScope.launch(Dispatchers.IO) {
            val draft = screenModel.draft
            DraftManager.setEditingDraft(draft)
        }

        // 初始化歌词并设置选择
        reloadSongLines()
        // Starts from the stored whole-song flag but is forced to true below when there are no
        // non-blank lines to choose from.
        screenModel.isAutoScroll = screenModel.songConfig.isWholeSong
        val start = screenModel.songConfig.start
        val end = screenModel.songConfig.end
        if (screenModel.indicatorList.isNullOrEmpty()) {
            screenModel.isAutoScroll = true
        }
        if (screenModel.isAutoScroll) {
            // Selection start 0 with selection end -1 marks whole-song mode.
            screenModel.selectionStart = 0
            screenModel.selectionEnd = -1
        } else {
            // Turns the stored start and end times into indicator indices through
            // updateSelectionRange.
            updateSelectionRange(start, end)
        }

        // 默认标题、副标题与编辑者，名字中的 [em] 标签会被去掉
        val userConfig = screenModel.userConfig
        if (userConfig.title.isEmpty()) {
            // The title is filled from the audio title only when it is empty, so a title the user
            // typed is kept.
            userConfig.title = screenModel.audio.title
        }
        if (userConfig.subtitle.isEmpty()) {
            val realName = AccountManager.accountData?.name ?: ""
            // The regex removes each [em]...[/em] span together with its inner text, so
            // "A[em]x[/em]B" becomes "AB". The account name is used only when recording data
            // exists; otherwise the audio artist is used.
            if (screenModel.hasRecordingData && realName.isNotEmpty()) {
                userConfig.subtitle = getVocalPrefix() + Regex("\\[em\\][^\\[]*\\[/em\\]").replace(realName, "")
            } else {
                val vocalPrefix = getVocalPrefix()
                val artist = screenModel.audio.artist
                userConfig.subtitle = vocalPrefix + Regex("\\[em\\][^\\[]*\\[/em\\]").replace(artist, "")
            }
        }
        // The editor line is rewritten whenever sameId is set, even if it is not empty, and it is
        // cleared when the account has no name.
        if (userConfig.editor.isEmpty() || hasSameId()) {
            val realName = AccountManager.accountData?.name ?: ""
            if (realName.isNotEmpty()) {
                userConfig.editor = getEditorPrefix() + Regex("\\[em\\][^\\[]*\\[/em\\]").replace(realName, "")
            } else {
                userConfig.editor = ""
            }
        }
    }

    /** 重新加载歌词 */
    fun reloadLyrics() {
        // Goes on only while isLoading is true, and sets it to false at once, so repeat calls do
        // nothing until it is set again.
        if (!screenModel.isLoading) return

        screenModel.isLoading = false
        launchWithLoading {
            // The lyrics are parsed again off the main thread and the selection is reset to whole
            // song with no segments; the refresh, seek and play steps run only after this block
            // returns.
            withContext(Dispatchers.IO) {
                reloadSongLines()
                screenModel.isAutoScroll = true
                screenModel.selectionStart = 0
                screenModel.selectionEnd = -1
                screenModel.userConfig.segments.clear()
            }
            screenModel.refreshEvent.fire(null)
            seekToSelectionStart()
            startPlayback()
        }
    }

    // 切换伴唱质量
    fun selectAudioQuality() {
        // While editing, the account is refreshed and the flag cleared before the prompt; either
        // way promptEvent fires once.
        if (screenModel.isEditing) {
            launchWithLoading {
                AccountManager.refreshAccountData()
                screenModel.isEditing = false
                screenModel.promptEvent.fire(null)
            }
        } else {
            screenModel.promptEvent.fire(null)
        }
    }

    // 改编歌词
    fun startLyricsEditing() {
        // 已有录制内容的作品不能编辑歌词
        if (screenModel.hasRecordingData || screenModel.hasRecordings) {
            // The message text depends on whether the draft is in song mode.
            showMessage(if (isSongMode()) "K歌作品不能进行歌词编辑" else "诵读作品不能进行内容编辑")
            return
        }

        // VIP or SVIP accounts go straight to lyricsEvent. Otherwise, while editing, the account
        // is refreshed once and checked again; a non-VIP account gets editLyricsEvent.
        if (AccountManager.accountData?.isVip() == true || AccountManager.accountData?.isSvip() == true) {
            screenModel.lyricsEvent.fire(null)
            return
        }

        if (screenModel.isEditing) {
            launchWithLoading {
                AccountManager.refreshAccountData()
                screenModel.isEditing = false
                if (AccountManager.accountData?.isVip() == true || AccountManager.accountData?.isSvip() == true) {
                    screenModel.lyricsEvent.fire(null)
                } else {
                    screenModel.editLyricsEvent.fire("编辑歌词")
                }
            }
        } else {
            screenModel.editLyricsEvent.fire("编辑歌词")
        }
    }

    // 进入 MV 编辑
    fun gotoEditMVDraft() {
        // The order matters: the accompaniment download is awaited, then the strategy is updated
        // on Main, and only then is clickEvent fired.
        launchWithLoading {
            // 演唱和诵读的作品需要先下载伴奏
            if (screenModel.hasRecordingData || screenModel.hasRecordings) {
                downloadAccompaniment()
            }

            // 更新策略与用户配置
            withContext(Dispatchers.Main) {
                updateCanvasStrategy()
            }

            // 进入制作页面
            screenModel.clickEvent.fire(null)
        }
    }

    fun hasRecordedSegments(): Boolean {
        // True as soon as one segment holds at least one file.
        return screenModel.userConfig.segments.any { it.files.isNotEmpty() }
    }

    fun hasHdAudioQuality(): Boolean {
        // HD counts as available only when onlineData exists and both the HD vocal path and the HD
        // accompaniment path are non-empty.
        val onlineData = screenModel.audio.onlineData ?: return false
        return onlineData.hdPath.isNotEmpty() && onlineData.hdAccompanyPath.isNotEmpty()
    }

    fun getEditorPrefix(): String {
        // Returns the first prefix in song mode or when the draft has no recordings at all; the
        // second prefix only for non-song drafts that have recordings.
        return if (isSongMode() || (!screenModel.hasRecordingData && !screenModel.hasRecordings)) "音画：" else "诵读："
    }

    fun getVocalPrefix(): String {
        isSongMode()
        return "演唱："
    }

    fun isSongMode(): Boolean {
        return screenModel.mvDraftScopedData.isSong()
    }

    fun hasSameId() = screenModel.arguments.sameId != null

    fun isInSelection(position: Int, type: Int): Boolean {
        // In whole-song mode every position counts as selected; otherwise the range start..end is
        // inclusive at both ends.
        return screenModel.isAutoScroll || position in screenModel.selectionStart..screenModel.selectionEnd
    }

    private fun getSelectionStartTime(): Long {
        if (screenModel.isAutoScroll) {
            return 0L
        }

        val sourcePosition = screenModel.selectionStart
        // An index outside the indicator list gives a start time of 0.
        return screenModel.indicatorList.getOrNull(sourcePosition)?.start?.toLong() ?: 0L
    }

    fun getSelectionEndTime(): Long {
        // Whole-song mode ends at the audio duration. In range mode the end is the end line's
        // start plus its duration, and an out-of-range index such as -1 also falls back to the
        // audio duration.
        if (screenModel.isAutoScroll) {
            val scopedData = screenModel.mvDraftScopedData
            return scopedData.audioDuration.toLong()
        }

        val lineIndex = screenModel.selectionEnd
        return screenModel.indicatorList.getOrNull(lineIndex)?.let { line ->
            line.start.toLong() + line.duration
        } ?: screenModel.mvDraftScopedData.audioDuration.toLong()
    }

    fun getSelectionDuration(): Long {
        val startTime = getSelectionStartTime()
        val endTime = getSelectionEndTime()
        // Example: the start line begins at 12000 and the end line starts at 30000 with duration
        // 4000, so the result is 34000 - 12000 = 22000.
        return endTime - startTime
    }

    fun getLineLabel(position: Int): String? {
        val autoScroll = screenModel.isAutoScroll
        // Labels show only in range mode; if start and end were the same position, the start label
        // would win.
        if (autoScroll) return null

        if (position == screenModel.selectionStart) {
            return "开始"
        }
        if (position == screenModel.selectionEnd) {
            return "结束"
        }
        return null
    }

    private fun reloadSongLines() {
        val helper = screenModel.audio
        val song = helper.createSong()
        try {
            song.parse()
        } catch (e: Exception) {
            // If parsing fails, the saved lyrics file is deleted, yet the lines are still read
            // from the song below.
            helper.lyricsSavePath.delete()
        }
        // The lines are copied into a new list before __destroy__ is called on the song.
        screenModel.lines = ArrayList(song.lines.asList())
        song.__destroy__()

        // Only lines that are not blank after trim become indicators. Example: lines "a", " ", "b"
        // give indicatorList [a, b] and positionMap {0→0, 1→2}.
        val positionMap = screenModel.positionMap
        positionMap.clear()
        var j = 0
        val itemCount = screenModel.lines.size
        screenModel.indicatorList.clear()
        for (i in 0 until itemCount) {
            val line = screenModel.lines[i]
            if (line.string.trim().isNotEmpty()) {
                screenModel.indicatorList.add(line)
                positionMap.put(j++, i)
            }
        }
    }

    fun pickIndicator(position: Int): Boolean {
        // Start is checked before end, so the start handle is picked when both match.
        if (position == screenModel.selectionStart) {
            indicatorType = ChooseLyricsIndicatorType.Start
            return true
        }
        if (position == screenModel.selectionEnd) {
            indicatorType = ChooseLyricsIndicatorType.End
            return true
        }
        return false
    }

    fun clearIndicator() {
        indicatorType = null
    }

    fun moveIndicator(fromPosition: Int, toPosition: Int): Boolean {
        // Start may move only to a position strictly before end, and end only to one strictly
        // after start, so start < end always holds after a move.
        if (indicatorType == ChooseLyricsIndicatorType.Start) {
            if (toPosition < screenModel.selectionEnd) {
                screenModel.selectionStart = toPosition
                return true
            }
        } else if (indicatorType == ChooseLyricsIndicatorType.End) {
            if (toPosition > screenModel.selectionStart) {
                screenModel.selectionEnd = toPosition
                return true
            }
        }
        return false
    }

    fun resetSelection() {
        // Fewer than two indicator lines forces whole-song mode; otherwise the mode flips. On
        // entering range mode, the range is rebuilt from the stored times before seeking and
        // playing.
        val canChooseLyrics = screenModel.indicatorList.size > 1
        screenModel.isAutoScroll = !canChooseLyrics || !screenModel.isAutoScroll
        if (!screenModel.isAutoScroll) {
            updateSelectionRange(screenModel.songConfig.start, screenModel.songConfig.end)
        }
        seekToSelectionStart()
        startPlayback()
    }

    fun initPlayer() {
        // The player is built with a progressive source over the saved audio file and then
        // prepared and seeked; playback itself starts only in startPlayback.
        player = ExoPlayer.Builder(context)
            .setMediaSourceFactory(
                ProgressiveMediaSource.Factory(
                    DefaultDataSource.Factory(context)
                )
            ).build()

        val audio = screenModel.audio
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(audio.audioSavePath)))
        player.prepare()
        seekToSelectionStart()
    }

    fun seekToSelectionStart() {
        val startTime = getSelectionStartTime()
        player.seekTo(startTime)
    }

    fun startPlayback() {
        // Playback begins once the player is ready, and the end-of-selection check is restarted
        // with it.
        player.playWhenReady = true
        startPositionTimer()
    }

    fun pausePlayback() {
        player.playWhenReady = false
        stopPositionTimer()
    }

    fun startPositionTimer() {
        stopPositionTimer()

        // The task runs every 100 ms with no initial delay on the Timer thread; handler.post moves
        // each check onto the handler's thread before the player is read. For example, with a
        // selection ending at 34000, playback pauses at the first check past 34000.
        timer = Timer().also { timer ->
            timer.schedule(object : TimerTask() {
                override fun run() {
                    handler.post {
                        // 检查是否超过结束时间
                        val endTime = getSelectionEndTime()
                        if (player.currentPosition > endTime) {
                            pausePlayback()
                        }
                    }
                }
            }, 0, 100)
        }
    }

    fun stopPositionTimer() {
        // Cancelling stops later runs; with no timer this does nothing.
        timer?.cancel()
        timer = null
    }

    fun hasSelectionChanged(): Boolean {
        // A stored index that is null never counts as a change; otherwise any index or mode
        // difference against songConfig means the selection has changed.
        val startLineIndex = screenModel.songConfig.startLineIndex
        val endLineIndex = screenModel.songConfig.endLineIndex
        val wholeSong = screenModel.songConfig.isWholeSong
        if (startLineIndex != null && startLineIndex != screenModel.selectionStart) {
            return true
        }
        if (endLineIndex != null && endLineIndex != screenModel.selectionEnd) {
            return true
        }
        return wholeSong != screenModel.isAutoScroll
    }

    fun refreshLeftButtonState() {
        val service = screenModel
        // Drafts with recordings show the quality option only when HD audio exists; other drafts
        // ask the server whether to show lyric editing.
        if (service.hasRecordingData || service.hasRecordings) {
            if (hasHdAudioQuality()) {
                service.stateLiveData.postValue(LeftButtonState.SelectAudioQuality)
            } else {
                service.stateLiveData.postValue(LeftButtonState.None)
            }
            return
        }

        launchWithLoading {
            val request = LyricButtonRequest()
            val response = NetworkManager.request(request, LyricButtonResponse::class)
            if (response.data.lyric_button_show) {
                service.stateLiveData.postValue(LeftButtonState.EditLyrics)
            } else {
                service.stateLiveData.postValue(LeftButtonState.None)
            }
        }
    }

    fun updateSelectionRange(initStart: Int?, initEnd: Int?) {
        // Works in up to three passes, each tried only while end <= start. First it reuses the
        // stored line indices. Next it maps the given times to lines and stores the result with
        // whole-song off. Last it widens the range from start up to 60000 of audio. The result is
        // then clamped to the list.
        val max = screenModel.indicatorList.size
        var start = screenModel.selectionStart
        var end = screenModel.selectionEnd
        if (end <= start && screenModel.songConfig.startLineIndex != null && screenModel.songConfig.endLineIndex != null) {
            start = screenModel.songConfig.startLineIndex ?: 0
            end = screenModel.songConfig.endLineIndex ?: -1
        }
        if (end <= start && initStart != null && initEnd != null) {
            screenModel.indicatorList.forEachIndexed { index, line ->
                if (index == 0) {
                    if (initStart <= line.start) {
                        start = 0
                    }
                } else {
                    val prevLine = screenModel.indicatorList[index - 1]
                    // The start becomes the line whose start is at or after initStart while the
                    // previous line's start is before it; when initStart is at or before the first
                    // line's start, the start is 0.
                    if (initStart > prevLine.start && initStart <= line.start) {
                        start = index
                    }
                }

                if (index == screenModel.indicatorList.size - 1) {
                    if (initEnd >= line.start + line.duration) {
                        end = index
                    }
                } else {
                    val nextLine = screenModel.indicatorList[index + 1]
                    // The end becomes the line whose end is at or before initEnd while the next
                    // line's end is after it. Example: lines start at 0/5000/10000, each 5000
                    // long, with times 5000..12000, give start 1 and end 1.
                    if (initEnd >= line.start + line.duration && initEnd < nextLine.start + nextLine.duration) {
                        end = index
                    }
                }
            }
            screenModel.songConfig.startLineIndex = start
            screenModel.songConfig.endLineIndex = end
            screenModel.songConfig.isWholeSong = false
        }

        if (end <= start) {
            if (start < screenModel.indicatorList.size) {
                val startStart = screenModel.indicatorList[start].start
                for (i in start until max) {
                    val s = screenModel.indicatorList.getOrNull(i)?.let {
                        it.start + it.duration - startStart
                    } ?: 0
                    // The end stops at the line before the first one ending 60000 or more after
                    // the start line's start. In the example, no line reaches 60000, so end stays
                    // 1 and the clamp below sets it to 2, giving 1..2.
                    if (s >= 60000) {
                        end = i - 1
                        break
                    }
                }
            } else {
                // A start past the list resets to whole-song values, and the clamps below then
                // turn them into 0 to the last index.
                end = -1
                start = 0
            }
        }

        if (end <= start) {
            end = max - 1
        }
        if (end >= max) {
            end = max - 1
        }
        // With a single indicator line, max - 1 is 0, so start is reset to 0 and the range is
        // 0..0.
        if (start >= end) {
            start = 0
        }
        screenModel.selectionStart = start
        screenModel.selectionEnd = end
    }

    private fun updateCanvasStrategy() {
        if (screenModel.isAutoScroll) {
            // Whole-song mode stores times 0 and -1; range mode maps indices through positionMap
            // to lines and stores the first line's start and the last line's end time.
            screenModel.songConfig.start = 0
            screenModel.songConfig.end = -1
        } else {
            // Selection start and end are indicator indices and must go through positionMap
            // before indexing getLines().
            val startIndex = screenModel.positionMap.get(screenModel.selectionStart)
            val endIndex = screenModel.positionMap.get(screenModel.selectionEnd)
            val startLine = screenModel.lines.getOrNull(startIndex)
            val endLine = screenModel.lines.getOrNull(endIndex)
            screenModel.songConfig.start = startLine?.start ?: 0
            screenModel.songConfig.end = endLine?.let { it.start + it.duration } ?: -1
        }

        // 根据选择的起止行更新 MV 片段
        updateSegments()

        val userConfig = screenModel.userConfig
        if (userConfig.freeStyle && userConfig.segments.isNotEmpty()) {
            // Free-style drafts keep only their first segment.
            userConfig.segments = userConfig.segments.subList(0, 1)
        }
        screenModel.mvDraftScopedData.currentSegmentIndex = 0

        // 更新模版配置
        screenModel.mvDraftScopedData.draft.updateTemplateConfig()
        // The template config is updated on the draft first, then pushed into the render context
        // with the native user config.
        screenModel.mvDraftScopedData.renderContext.updateUserConfig(screenModel.mvDraftScopedData.nativeUserConfig, true)

        // 选择模式
        screenModel.songConfig.isWholeSong = screenModel.isAutoScroll
        screenModel.songConfig.startLineIndex = screenModel.selectionStart
        screenModel.songConfig.endLineIndex = screenModel.selectionEnd
        // When the render strategy produces no MV lines, the draft is switched to free style.
        if (screenModel.mvDraftScopedData.renderContext.getMvStrategy().mvLines.isEmpty()) {
            screenModel.mvDraftScopedData.draft.userConfig.freeStyle = true
        }
    }

    fun updateSegments() {
        val positionMap = screenModel.positionMap
        // 旧选择范围内的片段按原位置保留，其余新建
        var oldStart = 0
        val newStart: Int
        val newEnd: Int
        if (screenModel.isAutoScroll) {
            // In whole-song mode the new range covers the current segment count, so the existing
            // segments are kept in place.
            newEnd = screenModel.userConfig.segments.size - 1
            newStart = 0
        } else {
            newStart = positionMap.get(screenModel.selectionStart)
            newEnd = positionMap.get(screenModel.selectionEnd)
        }
        val oldEnd: Int
        if (screenModel.songConfig.isWholeSong) {
            oldEnd = screenModel.userConfig.segments.size - 1
        } else {
            oldStart = positionMap.get(screenModel.songConfig.startLineIndex ?: 0)
            oldEnd = positionMap.get(screenModel.songConfig.endLineIndex ?: -1)
        }

        val segments = ArrayList<MVUserSegmentConfig>()
        // If newStart is greater than newEnd, the loop is empty and the segments are cleared.
        for (index in newStart..newEnd) {
            val segment = if (index in oldStart..oldEnd) {
                screenModel.userConfig.segments.getOrNull(index - oldStart) ?: MVUserSegmentConfig()
            } else {
                MVUserSegmentConfig()
            }
            segments.add(segment)
        }
        screenModel.userConfig.segments = segments
    }

    fun clearRecordings() {
        val draft = screenModel.mvDraftScopedData.draft
        // Each recording file is destroyed before the list is cleared, and the volume goes back to
        // 1.0. Each segment's recording is destroyed and detached, and the draft's recording data
        // is dropped.
        draft.userConfig.recordings.onEach { file -> file.destroy() }
        draft.userConfig.recordings.clear()
        draft.songConfig.volume = 1.0
        for (segment in draft.userConfig.segments) {
            segment.recording?.destroy()
            segment.isRecording = false
            segment.recording = null
        }
        draft.recodingData = null
    }

    fun endDraftEditing() {
        runBlocking {
            // resetDraftStates runs on IO in the view model scope.
            screenModel.viewModelScope.launch(Dispatchers.IO) {
                DraftManager.resetDraftStates()
            }
        }
    }

    /**
     * 下载伴奏
     */
    private suspend fun downloadAccompaniment() {
        val songConfig = screenModel.songConfig

        // 按是否使用高音质选择伴奏
        if (songConfig.useHDAudio) {
            val audioUrl = songConfig.audio.onlineData?.hdAccompanyPath ?: ""
            if (audioUrl.isNotEmpty()) {
                NetworkManager.downloadAwait(
                    UrlResolver.getCdnUrl(audioUrl),
                    screenModel.audio.hdAccompanySavePath,
                    false
                )
            }
        } else {
            val audioUrl = songConfig.audio.onlineData?.accompanyPath ?: ""
            if (audioUrl.isNotEmpty()) {
                NetworkManager.downloadAwait(
                    UrlResolver.getCdnUrl(audioUrl),
                    screenModel.audio.accompanySavePath,
                    false
                )
            }
        }
    }
}
