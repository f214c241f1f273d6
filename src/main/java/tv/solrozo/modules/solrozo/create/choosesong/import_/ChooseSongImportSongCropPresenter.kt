/*
 * Plays the imported song and, on confirmation, cuts the chosen range into a local audio file and
 * starts an MV from it. onCreate builds and prepares an ExoPlayer for the file URI and seeks to
 * the stored crop start. onDestroy releases the player and stops the transcode thread. startMV
 * crops on that thread, describes the result as an MVAudio, writes its lyrics file on the IO
 * dispatcher and then passes the audio to CreateManager, in that order.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Process.THREAD_PRIORITY_URGENT_AUDIO

import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource

import app.storage2.StorageDirs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.android.asCoroutineDispatcher

import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.libraries.utils.MD5Utils
import tv.solrozo.modules.solrozo.create.components.CreateManager
import tv.solrozo.modules.solrozo.create.components.draft.model.ImportType
import tv.solrozo.modules.solrozo.create.components.draft.model.LyricsType
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio

@OptIn(UnstableApi::class)
class ChooseSongImportSongCropPresenter : BasePresenter() {
    val screenModel: ChooseSongImportSongCropViewModel get() = viewModel as ChooseSongImportSongCropViewModel

    /**
     * Set only in onCreate, so calling seekToCropStart before then throws.
     */
    private lateinit var player: ExoPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        player = ExoPlayer.Builder(context)
            .setMediaSourceFactory(
                ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context))
            )
            .build()
        player.setMediaItem(MediaItem.fromUri(screenModel.arguments.mediaFile.uri))
        player.prepare()

        seekToCropStart()
    }

    /**
     * Created and started when the presenter is constructed, before onCreate, at urgent audio
     * priority; quitSafely in onDestroy ends it.
     */
    private val handlerThread = HandlerThread("Transcode", THREAD_PRIORITY_URGENT_AUDIO).apply { start() }
    private val transcodeHandler = Handler(handlerThread.looper)
    private val scope = transcodeHandler.asCoroutineDispatcher()

    fun seekToCropStart() {
        // Converts seconds to milliseconds, so a start of 12.5 seeks to 12500.
        player.seekTo((screenModel.cropStart * 1000).toLong())
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
        handlerThread.quitSafely()
    }

    fun startMV() {
        launchWithoutLoading {
            val mediaFile = screenModel.arguments.mediaFile
            val uri = mediaFile.uri.toString()
            // The name is the MD5 of the URI string, so the same song always maps to the same
            // audio file name and urlHash.
            val audioFilename = MD5Utils.stringMd5(uri)
            val audioFile = StorageDirs.getAudioFile(audioFilename)
            // Runs on the transcodeHandler-thread dispatcher. The lyrics write and the MV start follow it
            // in this coroutine.
            CropUtils.crop(context, mediaFile, audioFile, screenModel.cropStart, screenModel.cropEnd, scope)
            // duration is the cut length in milliseconds, so 10.0 to 40.0 gives 30000; url keeps
            // the source URI, while urlHash holds the cropped file's name.
            val audio = MVAudio(
                url = uri,
                cover = "",
                title = mediaFile.title,
                artist = mediaFile.artist,
                duration = ((screenModel.cropEnd - screenModel.cropStart) * 1000).toInt(),
                importType = ImportType.NativeSong,
                tag = emptyList(),
                lyricsType = LyricsType.Lrc,
                uploadPath = null,
                urlHash = audioFilename,
                lyricsHash = null,
                onlineData = null
            )
            // Moves the lyrics write off the transcode thread; the MV starts only after this block
            // returns.
            withContext(Dispatchers.IO) {
                LyricsFileWriter.writeLyricsFile(audio)
            }
            CreateManager.startMVWithAudio(audio)
        }
    }
}
