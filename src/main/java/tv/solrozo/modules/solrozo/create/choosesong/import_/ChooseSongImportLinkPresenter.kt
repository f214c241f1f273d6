/*
 * Imports a song from a link copied to the clipboard and turns it into an MV draft, and also loads
 * the ad banners for this screen and reports clicks on them. parseClipboardUrl stores the parsed
 * SongLink on the view model and posts the NetworkAudio to audioLiveData; startMv later reads that
 * stored link to choose the import type. The audio's lyrics file is shared along the way: it is
 * written when a free song is parsed, rewritten by preprocessing and the server filter, and then
 * read to fetch the song tags.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import kotlin.math.roundToInt
import android.content.Context
import androidx.lifecycle.viewModelScope
import org.greenrobot.eventbus.EventBus
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.utils.getClipboardText
import tv.solrozo.modules.solrozo.create.choosesong.utils.MVChooseSongHistory
import tv.solrozo.modules.solrozo.create.components.AudioUtils
import tv.solrozo.modules.solrozo.create.components.CreateManager
import tv.solrozo.modules.solrozo.create.components.draft.LyricsPreprocessor
import tv.solrozo.modules.solrozo.create.components.draft.model.ImportType
import tv.solrozo.modules.solrozo.create.components.draft.model.LyricsType
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio
import tv.solrozo.modules.solrozo.create.components.draft.model.toAudioFile
import tv.solrozo.modules.solrozo.create.components.draft.model.toMVAudio
import tv.solrozo.modules.solrozo.create.components.lyricsparser.LinkType
import tv.solrozo.modules.solrozo.create.components.lyricsparser.NetworkAudio
import tv.solrozo.modules.solrozo.create.components.lyricsparser.SongLink

/**
 * Computed on every access through toAudioFile, so the download target and the file measured later
 * resolve the same way.
 */
private val NetworkAudio.audioFile: File get() = toAudioFile()

/**
 * The path depends only on the audio url, so every step that touches this NetworkAudio's lyrics
 * uses the same file.
 */
private val NetworkAudio.lyricsFile: File get() = MVAudio.lyricsFile(null, null, url)

class ChooseSongImportLinkPresenter : BasePresenter() {
    fun loadAdBanner() {
        viewModel.viewModelScope.launch {
            try {
                val result = NetworkManager.request(AdBannerRequest(AdvertiserShowPosition.ChooseMusic), AdBannerResponse::class)
                (viewModel as ChooseSongImportLinkViewModel).bannersLiveData.postValue(result.data.list)
            } catch (throwable: Throwable) {
                // Failures of the banner request go to the shared error handler, and
                // bannersLiveData keeps its previous value.
                handleError(throwable)
            }
        }
    }

    fun parseClipboardUrl(context: Context) {
        val clipboardText = context.getClipboardText()
        if (clipboardText.isEmpty()) return
        val songLink = (viewModel as ChooseSongImportLinkViewModel).songLink
        // Copying the same link again does not trigger a second parse or another
        // SongLinkChangedEvent.
        if (clipboardText == songLink?.url) return
        // Text that SongLink.create cannot recognise yields null, so nothing is posted or changed.
        val linkUrl: SongLink = SongLink.create(clipboardText) ?: return
        EventBus.getDefault().post(SongLinkChangedEvent())
        (viewModel as ChooseSongImportLinkViewModel).songLink = linkUrl
        launchWithLoading {
            val audioLiveData = (viewModel as ChooseSongImportLinkViewModel).audioLiveData
            val networkAudio = linkUrl.parse(context, flag = true)
            // Lyrics are stored only for free songs; startMv reads this file later, so for other
            // songs its contents come from elsewhere.
            if (networkAudio.isFree) {
                networkAudio.lyricsFile.writeText(networkAudio.lyrics)
            }
            audioLiveData.value = networkAudio
        }
    }

    // Reads the lyrics file as it stands at call time, so it must run after preprocessLyrics has
    // rewritten it.
    private suspend fun NetworkAudio.fetchSongTags() = AudioUtils.fetchSongTag(lyricsFile.readText())

    fun sendAdClickEvent(id: Int) {
        viewModel.viewModelScope.launch {
            try {
                // The empty callback ignores the response; a failure is only printed, and the user
                // sees no error.
                NetworkManager.request(AdClickRequest(id, AdvertiserShowPosition.ChooseMusic.position), EmptyModel::class) {
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun startMv(networkAudio: NetworkAudio) {
        viewModel.viewModelScope.launch {
            try {
                showLoading()
                // The download must finish before measureDuration, which decodes the local file.
                NetworkManager.downloadAwait(networkAudio.url, networkAudio.audioFile)
                var mvAudio = withContext(Dispatchers.IO) {
                    val duration = networkAudio.audioFile.measureDuration()
                    // Lyrics are preprocessed against the measured duration and the segment bounds
                    // before the song tag is read, because fetchSongTags reads the lyrics file that
                    // this step rewrites.
                    networkAudio.preprocessLyrics(duration)
                    val songTags = networkAudio.fetchSongTags()
                    var importType = ImportType.NotImport
                    // Only the two listed link types change the import type; any other type, or a
                    // missing link, keeps NotImport.
                    when ((viewModel as ChooseSongImportLinkViewModel).songLink?.linkType) {
                        LinkType.KuGou -> importType = ImportType.KG
                        LinkType.KG -> importType = ImportType.Qmkg
                        else -> {}
                    }
                    networkAudio.toMVAudio(duration, songTags, importType)
                }
                // The history entry is recorded before the MV flow starts, so it is saved even if
                // starting the flow throws.
                MVChooseSongHistory.getData().addHistory(mvAudio)
                CreateManager.startMVWithAudio(mvAudio)
            } catch (e: Throwable) {
                handleError(e)
            } finally {
                // Runs on success and on failure, so the loading state shown at the start is
                // always cleared.
                hideLoading()
            }
        }
    }

    // Runs the lyrics through the server-side filter and rewrites the lyrics file line by line.
    private suspend fun NetworkAudio.lyricsFilter() {
        val lyrics = NetworkManager.request(LyricsFilterRequest(lyricsFile.readText(), LyricsType.Lrc.value), LyricsFilterResponse::class).data.lyric
        val lrcList = lyrics.split("\n")
        // The server result replaces the whole file, one line per entry, with a newline added
        // after each line.
        if (lrcList.isEmpty()) return
        withContext(Dispatchers.IO) {
            BufferedWriter(FileWriter(lyricsFile)).use { streamWriter ->
                lrcList.forEach { line ->
                    streamWriter.write(line)
                    streamWriter.newLine()
                }
            }
        }
    }

    private suspend fun NetworkAudio.preprocessLyrics(duration: Int) {
        val lyricsPreprocessor = LyricsPreprocessor(lyricsFile, LyricsType.Lrc, duration, segmentStart, segmentEnd)
        lyricsPreprocessor.parseSong()
        // Without any parsed lines, only a title and artist header is written, so the filter still
        // receives a file with content.
        if (lyricsPreprocessor.hasLines()) {
            lyricsPreprocessor.writeLyrics()
        } else {
            lyricsPreprocessor.writeHeader(title, artist)
        }
        lyricsFilter()
    }

    private fun File.measureDuration(): Int {
        val decoder = tv.solrozo.renderer.library.video.AudioDecoder().init(absolutePath)
        decoder.prepare()
        // Converts the decoder's seconds to milliseconds, for example 3.4567 s becomes 3456.7 and
        // rounds to 3457.
        val duration = decoder.getAudioDuration().seconds * 1000
        // The decoder is stopped and destroyed before the result is returned, so it is not held
        // after measuring.
        decoder.stop()
        decoder.__destroy__()
        return duration.roundToInt()
    }
}
