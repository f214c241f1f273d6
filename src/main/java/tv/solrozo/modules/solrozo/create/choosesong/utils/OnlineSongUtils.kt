/*
 * Downloads an online song's lyrics, and optionally its audio, to the save paths that MVAudio
 * carries. For any lyrics type other than Krc, it then runs the saved lyrics through
 * LyricsPreprocessor. Each download is awaited in turn, and both download functions return without
 * doing anything when the audio has no online data.
 */
package tv.solrozo.modules.solrozo.create.choosesong.utils

import tv.solrozo.base.BusinessException
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.modules.solrozo.create.components.draft.LyricsPreprocessor
import tv.solrozo.modules.solrozo.create.components.draft.model.LyricsType
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio

object OnlineSongUtils {

    suspend fun downloadLyrics(audio: MVAudio, isMultiParty: Boolean = false) {
        // With no online data there are no source paths, so the call ends quietly and nothing is
        // written.
        val onlineData = audio.onlineData ?: return
        when (audio.lyricsType) {
            LyricsType.Krc -> {
                if (isMultiParty) {
                    NetworkManager.downloadAwait(
                        onlineData.krcPath,
                        audio.lyricsSavePath
                    )
                } else {
                    NetworkManager.downloadAwait(
                        onlineData.krcPath,
                        audio.lyricsSavePath
                    )
                }
            }

            else -> {
                if (isMultiParty) {
                    NetworkManager.downloadAwait(
                        onlineData.lrcPath,
                        audio.lyricsSavePath
                    )
                } else {
                    NetworkManager.downloadAwait(
                        onlineData.lrcPath,
                        audio.lyricsSavePath
                    )
                }
                // This runs only after the download has finished, because the preprocessor reads
                // from lyricsSavePath. Krc lyrics skip this step and stay as downloaded.
                preprocessLyrics(audio)
            }
        }
    }

    suspend fun downloadOnlineSongAndLyrics(audio: MVAudio, isMultiParty: Boolean = false) {

        val onlineData = audio.onlineData ?: return

        // The audio is fetched first, so the lyrics download starts only after it completes.
        NetworkManager.downloadAwait(
            audio.url,
            audio.audioSavePath
        )

        if (audio.lyricsType == LyricsType.Krc) {

            if (isMultiParty) {
                NetworkManager.downloadAwait(
                    onlineData.krcPath,
                    audio.lyricsSavePath
                )
            } else {
                NetworkManager.downloadAwait(
                    onlineData.krcPath,
                    audio.lyricsSavePath
                )
            }

        } else {
            if (isMultiParty) {
                NetworkManager.downloadAwait(
                    onlineData.lrcPath,
                    audio.lyricsSavePath
                )
            } else {
                NetworkManager.downloadAwait(
                    onlineData.lrcPath,
                    audio.lyricsSavePath
                )
            }
            preprocessLyrics(audio)
        }
    }

    /**
     * Parses the saved lyrics against the audio duration. If no lines result, it throws
     * BusinessException before writeLyrics is reached; otherwise the processed lyrics are written
     * out.
     */
    fun preprocessLyrics(audio: MVAudio) {
        val preprocessor = LyricsPreprocessor(
            audio.lyricsSavePath,
            audio.lyricsType,
            audio.duration,
            null,
            null
        )
        preprocessor.parseSong()

        if (!preprocessor.hasLines()) throw BusinessException()

        preprocessor.writeLyrics()
    }
}
