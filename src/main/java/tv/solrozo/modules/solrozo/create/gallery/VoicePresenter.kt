/*
 * Drives the voice-selection screen: it loads the voice list, previews voices through one
 * ExoPlayer, and turns a finished render into the MV draft's recording. Screen state lives in
 * VoiceViewModel, and the draft comes from the MVDraftScopedData scoped to ChooseLyricsFragment.
 * onCreate must run first, because it seeds the view model and builds the player that playUrl and
 * stopPlayer use; onDestroy releases that player. startGallery does its file work on the IO
 * dispatcher, then either opens the preview screen or posts an event, depending on isInCreate.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData
import tv.solrozo.modules.solrozo.create.components.draft.model.LyricsType
import tv.solrozo.modules.solrozo.create.components.draft.model.MVRecordingData
import tv.solrozo.modules.solrozo.create.mv.preview.MVPreviewArguments
import tv.solrozo.modules.solrozo.create.mv.preview.MVPreviewFragment
import tv.solrozo.base.FileNameBuilder
import org.greenrobot.eventbus.EventBus

class VoicePresenter : BasePresenter() {
    /**
     * The cast throws if the presenter's viewModel is not a VoiceViewModel.
     */
    val screenModel: VoiceViewModel get() = viewModel as VoiceViewModel

    /**
     * Assigned only in initPlayer from onCreate, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var player: ExoPlayer


    private fun initPlayer() {
        player = ExoPlayer.Builder(context)
            .setMediaSourceFactory(ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context)))
            .build()
    }

    fun getVoiceList() {
        launchWithoutLoading {
            val resp = NetworkManager.request(
                VoiceListRequest(
                    screenModel.audio.onlineData?.songId ?: 0
                ), VoiceResp::class
            )
            // VIP voices are hidden while the app runs in review mode
            screenModel.voiceListLiveData.postValue(resp.data.list?.filter {
                // For example, in review mode a voice with vip_type 1 is dropped while vip_type 0
                // is kept; outside review mode every voice passes, and a null list posts null.
                !(ConfigManager.baseConfig.is_review_mode && it.vip_type != 0)
            })
        }
    }

    fun startGallery(renderAudio: RenderSong) {
        launchWithoutLoading {
            withContext(Dispatchers.IO) {
                // The nanoTime suffix keeps names distinct across calls; the file is only
                // temporary and is deleted once copied.
                val recordFile = File(FileNameBuilder.recordDir, "gallery_record_${System.nanoTime()}.m4a")
                NetworkManager.downloadAwait(renderAudio.success_info?.audio_url ?: "", recordFile)
                val mvDraftScopedData =
                    getScopedData(ChooseLyricsFragment::class.java, MVDraftScopedData::class.java) as MVDraftScopedData
                val draft = mvDraftScopedData.draft
                val recordingFile = File(draft.filesDir, "record.aac")
                // overwrite=true lets a later render replace the record.aac written by an earlier
                // one.
                recordFile.copyTo(recordingFile, true)
                recordFile.delete()
                draft.recodingData = MVRecordingData(
                    recordingFile.absolutePath,
                    renderAudio.success_info?.audio_path ?: ""
                )
                draft.userConfig.singer = screenModel.selectedVoice
                draft.renderSong = renderAudio
                val lyricsUrl = renderAudio.success_info?.krc_url
                if (lyricsUrl != null) {
                    // The old lyrics file is deleted first so only the newly downloaded KRC
                    // remains at that path.
                    draft.songConfig.audio.lyricsSavePath.delete()
                    NetworkManager.downloadAwait(
                        lyricsUrl,
                        draft.songConfig.audio.lyricsSavePath
                    )
                    draft.songConfig.audio.lyricsType = LyricsType.Krc
                }

                // Earlier recordings are destroyed and removed, since the rendered audio now
                // serves as the draft's recording.
                draft.userConfig.recordings.forEach {
                    it.destroy()
                }
                draft.userConfig.recordings.clear()


                if (!screenModel.isInCreate) {
                    // Navigation is switched to the main thread because this whole block runs on
                    // Dispatchers.IO.
                    withContext(Dispatchers.Main) {
                        screenNavigator?.openWithArguments(
                            MVPreviewFragment::class.java,
                            MVPreviewArguments(false)
                        )
                    }
                } else {
                    // In the create flow, no screen is opened; the selection is announced through
                    // EventBus instead.
                    EventBus.getDefault().post(VoiceSelectedEvent())
                }
            }
        }
    }

    fun playUrl(url: String) {
        // setMediaItem replaces any current item, and playWhenReady makes playback start as soon
        // as prepare completes.
        player.playWhenReady = true
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
        player.prepare()
    }

    fun stopPlayer() {
        player.stop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenModel.mvDraftScopedData = getScopedData(ChooseLyricsFragment::class.java, MVDraftScopedData::class.java) as MVDraftScopedData
        // submitRenderSong falls back to this value when it is given no singer id.
        screenModel.usedSingerId = screenModel.arguments.singerId
        screenModel.rewritePlan = screenModel.mvDraftScopedData.draft.userConfig.rewritePlan
        initPlayer()
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }
}
