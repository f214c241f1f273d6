/*
 * Starts creation from a song picked in the history list, either as a karaoke recording or
 * directly as an MV. startKaraoke saves the chosen audio and the record file from
 * CreateManager.startKaraoke into the view model. tryStartMVWithKaraokeRecordFile later reads and
 * clears that pair, and if the file exists it starts creation with the recording. It has nothing
 * to act on until startKaraoke has stored both values.
 */
package tv.solrozo.modules.solrozo.create.choosesong.history

import android.os.Handler
import android.os.Looper
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.modules.solrozo.create.choosesong.utils.MVChooseSongHistory
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongUtils
import tv.solrozo.modules.solrozo.create.components.CreateManager
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio

class ChooseSongHistoryChildPresenter : BasePresenter() {

    fun startKaraoke(audio: MVAudio) {
        // Audio without online data is ignored without any message, because the karaoke path needs
        // its song id.
        val onlineData = audio.onlineData ?: return
        val songId = onlineData.songId
        val screen = fragmentOrNull ?: return
        // The store only happens inside the callback passed to checkKaraokePermissions.
        CreateManager.checkKaraokePermissions(screen) {
            launchWithoutLoading {
                (viewModel as ChooseSongHistoryChildViewModel).karaokeAudio = audio
                (viewModel as ChooseSongHistoryChildViewModel).karaokeRecordFile = CreateManager.startKaraoke(songId)
            }
        }
    }

    fun startMV(audio: MVAudio) {
        launchWithoutLoading {
            CreateManager.startMVWithAudio(audio)
        }
        // The history entry is posted to the main looper on its own, apart from the launched start
        // block.
        Handler(Looper.getMainLooper()).post { MVChooseSongHistory.getData().addHistory(audio) }
    }

    /**
     * 检查是否存在卡拉OK录制文件，如果存在就启动制作MV。
     */
    fun tryStartMVWithKaraokeRecordFile() {
        val karaokeRecordFile = (viewModel as ChooseSongHistoryChildViewModel).karaokeRecordFile
        val karaokeAudio = (viewModel as ChooseSongHistoryChildViewModel).karaokeAudio
        // Both fields are cleared once both are set, even when the file turns out to be missing.
        // So a pending recording is used at most once.
        if (karaokeRecordFile != null && karaokeAudio != null) {
            (viewModel as ChooseSongHistoryChildViewModel).karaokeRecordFile = null
            (viewModel as ChooseSongHistoryChildViewModel).karaokeAudio = null
            if (karaokeRecordFile.exists()) {
                launchWithoutLoading {
                    // The song and lyrics are downloaded in the same block, before
                    // startWithRecording gets the audio and file.
                    OnlineSongUtils.downloadOnlineSongAndLyrics(karaokeAudio)
                    CreateManager.startWithRecording(karaokeAudio, karaokeRecordFile)
                }
            }
        }
    }
}
