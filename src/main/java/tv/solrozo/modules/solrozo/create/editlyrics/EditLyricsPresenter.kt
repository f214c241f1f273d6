/*
 * Drives the lyrics editing screen. It loads lyrics from a pending file or from the draft's saved
 * file into the view model as a list of LyricModel rows, plays the draft audio through ExoPlayer
 * (either whole or limited to one line's time span), and edits, clears or removes rows.
 * Recognition takes, in order, a cached transform file, downloaded original lyrics, or a server
 * job polled until it returns text, and charges afterwards. Saving serialises the rows to JSON,
 * replaces the draft's audio and posts an EditLyricsEvent. onCreate must run first because it sets
 * draftScope, duration and the player the other methods use.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkBusinessException
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.network.UploadManager
import tv.solrozo.components.network.UploadRequest
import tv.solrozo.components.utils.UrlResolver
import tv.solrozo.libraries.utils.FileUtils
import tv.solrozo.libraries.utils.MD5Utils
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment
import tv.solrozo.modules.solrozo.create.chooselyrics.EditLyricsEvent
import tv.solrozo.modules.solrozo.create.components.AudioUtils
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData
import tv.solrozo.modules.solrozo.create.components.draft.model.LyricsType
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio
import tv.solrozo.renderer.base.lyrics.JsonSong
import tv.solrozo.renderer.base.lyrics.KrcSong
import tv.solrozo.renderer.base.lyrics.LrcSong
import tv.solrozo.renderer.base.lyrics.Song
import tv.solrozo.base.FileNameBuilder

class EditLyricsPresenter : BasePresenter() {
    val screenModel: EditLyricsViewModel get() = viewModel as EditLyricsViewModel

    /**
     * Repeating timer that reports playback position; startProgressTimer and cancelProgressTimer
     * keep at most one alive by cancelling the old one first.
     */
    private var progressTimer: Timer? = null
    /**
     * Created in onCreate and released in onDestroy, so play, pause and isPlaying must only be
     * called between the two.
     */
    private lateinit var player: ExoPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenModel.draftScope = getScopedData(
            ChooseLyricsFragment::class.java,
            MVDraftScopedData::class.java
        ) as MVDraftScopedData

        // Duration is kept in milliseconds, the same unit as player.currentPosition, so endTime =
        // duration means "play to the end".
        screenModel.duration = screenModel.draftScope.audioDuration.toLong()
        screenModel.endTime = screenModel.duration

        // Initialize ExoPlayer
        player = ExoPlayer.Builder(context)
            .setMediaSourceFactory(ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context)))
            .build()
        val item = MediaItem.fromUri(Uri.fromFile(screenModel.draftScope.audioPath))
        player.setMediaItem(item)
        player.prepare()
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    override fun onPause() {
        super.onPause()
        pause()
    }

    /**
     * 加载识别免费次数，并加载待处理或已保存的歌词文件。
     */
    fun loadData() {
        launchWithoutLoading {
            if (screenModel.freeCount.value == null) {
                requestRecognitionFreeCount()
            }

            // The pending path is cleared before loading so it is consumed once; otherwise the
            // draft's saved lyrics load only when the view model has none yet, which keeps edits
            // across repeated calls.
            if (screenModel.pendingLyricsPath.isNotEmpty()) {
                val file = File(screenModel.pendingLyricsPath)
                screenModel.pendingLyricsPath = ""
                loadLyricsFile(file)
            } else if (screenModel.lyrics.value == null) {
                val audio = screenModel.draftScope.audio
                loadLyricsFile(audio.lyricsSavePath, audio.lyricsType)
            }
        }
    }

    /**
     * Returns the count as well as posting it, because postValue updates LiveData asynchronously
     * and callers such as recognize need the number right away.
     */
    suspend fun requestRecognitionFreeCount(): Int {
        val response = NetworkManager.request(
            FreeRecognitionCountRequest(),
            RecognitionFreeCountResponse::class
        ).data
        screenModel.freeCount.postValue(response.recognition_free_count)
        return response.recognition_free_count
    }

    /**
     * 识别：优先使用本地 transform 歌词，否则尝试从下载的在线歌词中提取，最后提交云端识别。
     */
    fun recognize(pay: Boolean) {
        launchWithoutLoading {
            // freeCount <= 0 without pay stops after fetching pay info; the screen is expected to
            // call again with pay = true.
            val freeCount = screenModel.freeCount.value ?: requestRecognitionFreeCount()

            if (freeCount <= 0 && !pay) {
                requestPayInfo()
                return@launchWithoutLoading
            }

            // 优先使用本地 transform 歌词
            val transformFile = screenModel.draftScope.audio.transformLyricsSavePath
            if (transformFile.exists()) {
                // 直接加载本地歌词；加载或扣费失败时删除该文件
                try {
                    loadLyricsFile(transformFile)
                    payForRecognition()
                } catch (e: Throwable) {
                    transformFile.delete()
                    throw e
                }
            } else {
                // 尝试从下载的在线歌词中提取
                val onlineLyrics = importOriginalLyrics()
                if (onlineLyrics) {
                    payForRecognition()
                } else {
                    // submitRecognition only returns after polling ends, so payment happens after
                    // a result or a non-retryable error; an error skips payment and isDirty.
                    submitRecognition()
                    payForRecognition()
                }
            }
            // Set only after every step above succeeded, since any thrown error ends the coroutine
            // first.
            screenModel.isDirty = true
        }
    }

    /**
     * 从本地下载路径尝试加载在线歌词。
     * 仅当歌词不是 Json 类型、URL 非空且通过 URI 检查时才读取本地保存的原始歌词文件。
     */
    private fun importOriginalLyrics(): Boolean {
        val audio = screenModel.draftScope.audio
        // Json-type lyrics are skipped, as are local audio without an http URL and a missing
        // download file; any of these falls through to server recognition.
        if (audio.lyricsType == LyricsType.Json) return false
        if (audio.url.isEmpty() || !FileUtils.isHttpUri(Uri.parse(audio.url))) return false
        val file = audio.originalLyricsSavePath
        if (!file.exists()) return false
        val song = createSong(audio.lyricsType, file, audio.duration)
        // Parse errors are ignored; success is judged only by whether any lines were produced.
        runCatching { song.parse() }
        return if (song.lines.isNotEmpty()) {
            populateLyrics(song)
            true
        } else false
    }

    /**
     * Charges first, then refreshes the free count so the UI shows the reduced number.
     */
    private suspend fun payForRecognition() {
        NetworkManager.request(DiamondTransferRequest(), EmptyModel::class).data
        requestRecognitionFreeCount()
    }

    suspend fun requestPayInfo() {
        val payInfoResponse = NetworkManager.request(
            RecognitionTransferDiamondRequest(),
            RecognitionTransferDiamondResponse::class
        ).data
        screenModel.transferDiamondResponse.postValue(payInfoResponse)
    }

    private suspend fun submitRecognition() {
        val audio = screenModel.draftScope.audio

        // 在线音乐直接使用已有 URL 提交识别，无需重新上传；本地音频先上传 CDN 再提交
        val audioUrl = if (audio.url.isNotEmpty() && FileUtils.isHttpUri(Uri.parse(audio.url))) {
            audio.url
        } else {
            val uploadPath = ConfigManager.baseConfig.path.upload_audio
            // The upload key is built from the audio hash, so the same audio always maps to the
            // same CDN path.
            val saveKey = FileNameBuilder.buildPath(uploadPath, audio.hash, "")
            val sourceFile = audio.audioSavePath.absolutePath
            UploadManager.uploadQiniu(UploadRequest(saveKey, sourceFile, true))
            UrlResolver.getCdnUrl(saveKey)
        }

        val recognizeResponse = NetworkManager.request(
            RecognitionAudioSubmitRequest(
                url = audioUrl,
                duration = audio.duration,
                name = audio.title.ifEmpty { null },
                artist = audio.artist.ifEmpty { null }
            ),
            RecognitionAudioSubmitResponse::class
        ).data
        // Stored in the view model so each poll in queryRecognitionProgress reuses the same job.
        screenModel.taskId = recognizeResponse.taskId

        queryRecognitionProgress()
    }

    private suspend fun queryRecognitionProgress() {
        try {
            val queryResponse = NetworkManager.request(
                RecognitionAudioQueryRequest(screenModel.taskId),
                RecognitionAudioQueryResponse::class
            ).data

            // The recognized text is cached in the transform file, which is why recognize can
            // later load it without a new job.
            if (queryResponse.lyric?.isNotEmpty() == true) {
                val transformFile = screenModel.draftScope.audio.transformLyricsSavePath
                writeLyricsFile(queryResponse.lyric, transformFile)
                loadLyricsFile(transformFile)
            } else {
                showMessage("没有识别到文字")
            }
        } catch (e: NetworkBusinessException) {
            if (e.code == 102) {
                // 继续查询
                queryProgressAfterDelay()
            } else {
                throw e
            }
        } catch (e: Throwable) {
            queryProgressAfterDelay()
        }
    }

    private suspend fun queryProgressAfterDelay() {
        // Polls every 800 ms; each retry re-enters queryRecognitionProgress.
        delay(800L)
        // 页面已销毁时停止轮询
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }

        queryRecognitionProgress()
    }

    /**
     * 保存编辑后的歌词。
     */
    fun save(callback: (Throwable?) -> Unit) {
        screenModel.viewModelScope.launch {
            showLoading()
            try {
                val audio = screenModel.draftScope.audio
                val lyrics = screenModel.lyrics.value ?: emptyList()
                val json = JSONObject()
                // Default ti, ar, al and offset entries are written only when no metadata row
                // appears before the first timed row, so edited metadata is never overwritten.
                if (!hasMetadataLinesIn(lyrics)) {
                    json.put("ti", audio.title)
                    json.put("ar", audio.artist)
                    json.put("al", audio.title)
                    json.put("offset", 0)
                }
                val jsonLyrics = JSONArray()

                for (model in lyrics) {
                    // Placeholder rows are never saved; rows with a negative start other than -1.0
                    // fall through every branch and are dropped too.
                    if (model.text == screenModel.placeholder) {
                        continue
                    } else if (model.startTime == -1.0) {
                        // metadata line
                        if (model.textKey.isNotEmpty()) {
                            json.put(model.textKey, model.text)
                        }
                    } else if (model.startTime >= 0) {
                        // Seconds become whole milliseconds, e.g. 12.345 s gives 12345.
                        val start = (model.startTime * 1000.0).toInt()
                        // Stops at the first row starting past the audio duration, so that row and
                        // every later row are left out.
                        if (start > screenModel.duration) {
                            break
                        }
                        val lyricJson = JSONObject().apply {
                            put("start", start)
                            put("text", model.text)
                        }
                        jsonLyrics.put(lyricJson)
                    }
                }
                json.put("lyrics", jsonLyrics)

                val jsonString = json.toString()
                // The hash of the serialised JSON names the output file and becomes lyricsHash, so
                // identical content maps to the same file.
                val lyricHash = MD5Utils.stringMd5(jsonString)
                val destFile = MVAudio.lyricsFile(lyricHash, audio.urlHash, audio.url)

                BufferedWriter(FileWriter(destFile)).use { writer ->
                    writer.write(json.toString())
                }

                val tag = AudioUtils.fetchSongTag(jsonString)

                // 本地修改了歌词，复制在线歌曲数据并将 copyrightLimited 置为 false
                val onlineData = audio.onlineData?.copy(
                    copyrightLimited = false
                )

                // The audio is marked as Json lyrics so later loads parse the file written above
                // with JsonSong.
                val newAudio = audio.copy(
                    tag = tag,
                    lyricsType = LyricsType.Json,
                    lyricsHash = lyricHash,
                    onlineData = onlineData
                )

                screenModel.draftScope.draft.songConfig.audio = newAudio

                // Receivers get the saved file path and whether anything was edited in this
                // screen.
                EventBus.getDefault().post(EditLyricsEvent(newAudio.lyricsSavePath.absolutePath, screenModel.isDirty))

                // The callback runs only on success; failures go to handleError and the callback
                // is not invoked.
                callback(null)
            } catch (e: Throwable) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    fun isPlaying(): Boolean = player.playWhenReady

    /**
     * Measures from this row's start to the next row's start, or to the audio end for the last
     * row. For example, 10.0 s to 14.5 s gives 4.5, which counts as long. Missing rows count as
     * 0.0.
     */
    fun hasLongGapAfter(pos: Int): Boolean {
        val lyrics = screenModel.lyrics.value
        val startTime = lyrics?.getOrNull(pos)?.startTime ?: 0.0
        // Duration is in milliseconds, so 180000 becomes 180.0 seconds to match startTime.
        val endTime = lyrics?.getOrNull(pos + 1)?.startTime ?: (screenModel.duration / 1000.0)
        return (endTime - startTime) >= 3.0
    }

    fun isSong(): Boolean = screenModel.draftScope.isSong()

    fun play() {
        // A finished full-length playback restarts from zero; a segment playback (endTime below
        // duration) does not.
        if (player.currentPosition >= screenModel.duration && screenModel.duration == screenModel.endTime) {
            screenModel.startTime = 0
        }

        player.seekTo(screenModel.seekPosition)
        player.playWhenReady = true
        startProgressTimer()

        screenModel.playing.postValue(true)
    }

    fun pause() {
        player.playWhenReady = false
        cancelProgressTimer()

        screenModel.playing.postValue(false)
    }

    private fun startProgressTimer() {
        cancelProgressTimer()

        val timer = Timer()
        progressTimer = timer
        // Fires immediately and then every 15 ms on the timer thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Work is posted to the handler so the player is read and paused off the timer
                // thread.
                handler.post {
                    val pos = player.currentPosition
                    screenModel.progress.postValue(pos)

                    // Ends segment playback once the position passes endTime, then restores
                    // endTime to full duration for the next play.
                    if (pos > screenModel.endTime) {
                        screenModel.endTime = screenModel.duration
                        pause()
                    }
                }
            }
        }, 0, 15)
    }

    private fun cancelProgressTimer() {
        progressTimer?.cancel()
        progressTimer = null
    }

    fun addInitialLine() {
        val initial = ArrayList<LyricModel>()
        // A single placeholder row at 0.0 gives the user something to edit when there are no
        // lyrics.
        initial.add(LyricModel(screenModel.placeholder, 0.0))
        screenModel.lyrics.postValue(initial)
        screenModel.progress.postValue(0)
        screenModel.isDirty = true
    }

    fun seekToLine(pos: Int) {
        if (isPlaceholderAt(pos)) return
        val lyrics = screenModel.lyrics.value ?: return
        val startTime = lyrics.getOrNull(pos)?.startTime ?: return
        val endTime = lyrics.getOrNull(pos + 1)?.startTime

        // For a row at 5.2 s followed by one at 8.0 s, playback covers 5200 to 8000 ms; for the
        // last row it runs to the duration.
        screenModel.startTime = (startTime * 1000.0).toLong()
        screenModel.endTime = endTime?.let { (it * 1000.0).toLong() } ?: screenModel.duration
        play()
    }

    fun removeLyricLine(pos: Int) {
        if (isPlaceholderAt(pos)) return
        val list = screenModel.lyrics.value ?: return
        // The same list instance is modified and re-posted, so observers receive an object they
        // may already hold.
        list.removeAt(pos)
        screenModel.lyrics.postValue(list)
        screenModel.isDirty = true
    }

    /**
     * 清空一行：文字换回占位，起始时间不变
     */
    fun clearLyric(pos: Int) {
        if (isPlaceholderAt(pos)) return
        val list = screenModel.lyrics.value ?: return
        list[pos].text = screenModel.placeholder
        screenModel.lyrics.postValue(list)
        screenModel.isDirty = true
    }

    fun isPlaceholderAt(pos: Int): Boolean {
        val list = screenModel.lyrics.value
        // A missing list or an out-of-range index counts as placeholder, which turns seek, remove
        // and clear into no-ops.
        val line = list?.getOrNull(pos) ?: return true
        return line.text == screenModel.placeholder
    }

    private fun createSong(lyricsType: LyricsType, lyricsFile: File, duration: Int): Song {
        return when (lyricsType) {
            LyricsType.Krc -> KrcSong().init(lyricsFile.absolutePath, null, duration, 0)
            LyricsType.Json -> JsonSong().init(lyricsFile.absolutePath, null, duration, 0)
            LyricsType.Lrc -> LrcSong().init(lyricsFile.absolutePath, null, duration, 0)
        }
    }

    /**
     * Writes recognized lyrics text to a local file, one row per line.
     */
    @Throws(IOException::class)
    fun writeLyricsFile(lyricsText: String, targetFile: File) {
        // Each row gets its own line ending, e.g. "a\nb" is written as two lines, "a" and "b".
        val rows = lyricsText.split("\n")
        if (targetFile.exists()) {
            targetFile.delete()
        }
        BufferedWriter(FileWriter(targetFile)).use { writer ->
            for (line in rows) {
                writer.write(line)
                writer.newLine()
            }
        }
    }

    /**
     * Loads a lyrics file into the internal lyrics list.
     */
    private fun loadLyricsFile(lyricsFile: File, lyricsType: LyricsType? = null) {
        val audio = screenModel.draftScope.audio
        // An unknown type is parsed as Lrc, and parse errors are swallowed, so the list shows
        // whatever lines the Song holds.
        val song = createSong(lyricsType ?: LyricsType.Lrc, lyricsFile, audio.duration)
        runCatching { song.parse() }
        populateLyrics(song)
    }

    /**
     * Populates the lyrics list from a parsed [Song].
     */
    fun populateLyrics(song: Song) {
        val metadata = song.metadata
        val metadataKeys = metadata.keys
        val allLyrics = ArrayList<LyricModel>()

        // Add metadata lines
        for (key in metadataKeys) {
            val value = metadata.getMetadata(key)
            // Metadata rows are marked by startTime -1.0 and keep their key so save can write them
            // back under the same key.
            allLyrics.add(LyricModel(value ?: "", startTime = -1.0, textKey = key))
        }

        // Add timed lyrics
        val lines = song.lines
        for (line in lines) {
            val text = line.string
            if (text.trim().isNotEmpty()) {
                // Line starts are divided by 1000, so rows hold seconds; blank lines are dropped.
                allLyrics.add(LyricModel(text, line.start / 1000.0))
            }
        }

        // If no lyrics at all, add placeholder
        if (lines.isEmpty()) {
            // Added only when the song has no lines at all; if every line was blank, the list may
            // hold metadata rows only.
            allLyrics.add(LyricModel(screenModel.placeholder, 0.0))
        }

        screenModel.lyrics.postValue(allLyrics)

        // Seek to first timed line
        val firstTimedLine = allLyrics.firstOrNull { it.startTime != -1.0 }
        if (firstTimedLine != null) {
            // Seconds go back to milliseconds for progress, e.g. 3.5 s gives 3500.
            val seekTime = (firstTimedLine.startTime * 1000).toInt()
            screenModel.progress.postValue(seekTime.toLong())
        }
    }

    /**
     * 检查歌词列表开头（首个计时行之前）是否包含元信息行。
     */
    private fun hasMetadataLinesIn(lyrics: List<LyricModel>): Boolean {
        for (model in lyrics) {
            // Only rows before the first timed row are checked; an empty list returns false.
            if (model.startTime == -1.0) {
                return true
            } else if (model.startTime >= 0) {
                return false
            }
        }
        return false
    }
}
