/*
 * Re-records one lyric line by asking the server to render it, polling until the task ends, then
 * splicing the rendered clip into the draft's recording. submitRenderLine starts the render task
 * and polls for its result. On success it passes the last returned track to replaceSegment, which
 * downloads the clip and hands it to mergeRecording. mergeRecording remuxes three spans into one
 * file: the original audio before the track start, the downloaded clip shifted to that start, and
 * the original audio after the track end. It then rewrites the matching lyric lines, replaces the
 * draft's record.aac and posts VoiceRecordingEvent.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.nio.ByteBuffer
import tv.solrozo.base.BusinessException
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.model.RewriteLyricItem
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio
import tv.solrozo.base.FileNameBuilder

class LyricPresenter : BasePresenter() {

    /**
     * Keeps everything up to and including the first "]", e.g. "[1200,800]word" gives
     * "[1200,800]"; with no "]" the result is empty, and the caller then matches no line.
     */
    private fun extractTimeTag(line: String): String {
        return line.substring(0, line.indexOf("]") + 1)
    }

    // 用新歌词替换文件中时间标签开头相同的行
    private fun mergeLyricsIntoFile(audio: MVAudio, krcContent: String) {
        // Each KRC line overwrites the first file line that starts with the same time tag. Lines
        // with no match are dropped rather than appended, and "[offset" lines are skipped so the
        // file's own offset line is left as it was.
        val krcLines = krcContent.split("\n")

        val lyricsFile = audio.lyricsSavePath
        val fileLines = lyricsFile.readLines().toMutableList()

        for (krcLine in krcLines) {
            if (krcLine.startsWith("[offset")) continue

            val timeTag = extractTimeTag(krcLine)
            // Without the isNotEmpty check, a line with no tag would match the first file line,
            // because startsWith("") is true.
            val fileLineIndex = fileLines.indexOfFirst { timeTag.isNotEmpty() && it.startsWith(timeTag) }
            if (fileLineIndex == -1) continue

            fileLines[fileLineIndex] = krcLine
        }

        lyricsFile.writeText(fileLines.joinToString("\n"))
    }

    /**
     * A null track means success_info had no tracks, so nothing is spliced. Download and muxing
     * errors go to handleError here instead of reaching the polling loop.
     */
    private suspend fun replaceSegment(track: TrackItem?) {
        if (track == null) return
        try {
            val file = File(
                FileNameBuilder.recordDir,
                "gallery_record_${System.nanoTime()}.m4a"
            )
            NetworkManager.downloadAwait(track.audio_url, file)

            mergeRecording(track, file)
        } catch (e: Exception) {
            handleError(e)
            e.printStackTrace()
        }
    }

    /**
     * Must run after the clip is fully downloaded. The draft is read from the ChooseLyricsFragment
     * scoped data, and the draft is updated only after the new audio file is complete.
     */
    private fun mergeRecording(track: TrackItem, recordingFile: File) {
        val draft = (getScopedData(ChooseLyricsFragment::class.java, MVDraftScopedData::class.java) as MVDraftScopedData).draft

        val audioExtractor = MediaExtractor()
        audioExtractor.setDataSource(draft.recodingData?.localPath ?: "")
        // Only track 0 of each file is read. The output has a single track that uses the original
        // audio's format, and the clip's samples are written into it as well.
        audioExtractor.selectTrack(0)

        val recordingExtractor = MediaExtractor()
        recordingExtractor.setDataSource(recordingFile.absolutePath)
        recordingExtractor.selectTrack(0)

        val aacFormat = audioExtractor.getTrackFormat(0)


        val output = File(
            FileNameBuilder.recordDir,
            "gallery_record_${System.nanoTime()}.m4a"
        )
        val muxer = MediaMuxer(output.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        val aacTrackIndex = muxer.addTrack(aacFormat)
        muxer.start()

        // Example: start_ms 1200 and duration_ms 3000 give startTimeUs 1,200,000 and endTimeUs
        // 4,200,000.
        val startTimeUs = (track.start_ms * 1000).toLong()
        val endTimeUs = startTimeUs + (track.duration_ms * 1000).toLong()

        val bufferInfo = MediaCodec.BufferInfo()
        // A single buffer is reused by all three loops. Its size is KEY_MAX_INPUT_SIZE when the
        // format declares it, otherwise 256 KiB.
        val buffer = ByteBuffer.allocate(
            if (aacFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) aacFormat.getInteger(
                MediaFormat.KEY_MAX_INPUT_SIZE
            ) else 256 * 1024
        )

        // 录音（第一段）该开头部分
        while (true) {
            val sampleSize = audioExtractor.readSampleData(buffer, 0)
            if (sampleSize < 0) break
            val ptsUs = audioExtractor.sampleTime
            // A sample stamped exactly at startTimeUs is still written. The first sample after it
            // is consumed and dropped.
            if (ptsUs > startTimeUs) {
                audioExtractor.advance()
                break
            }
            bufferInfo.offset = 0
            bufferInfo.size = sampleSize
            bufferInfo.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME
            bufferInfo.presentationTimeUs = ptsUs
            muxer.writeSampleData(aacTrackIndex, buffer, bufferInfo)
            audioExtractor.advance()
        }

        // 替换段（第二段）
        while (true) {
            val sampleSize = recordingExtractor.readSampleData(buffer, 0)
            if (sampleSize < 0) break
            val ptsUs = recordingExtractor.sampleTime
            if (ptsUs < 0) {
                recordingExtractor.advance()
                continue
            }
            // Clip timestamps are shifted by startTimeUs, so a clip sample at 500,000 µs is
            // written at 1,700,000 µs. Writing stops once the shifted time passes endTimeUs, so
            // the clip never overruns the tail.
            if (ptsUs + startTimeUs > endTimeUs) break
            bufferInfo.offset = 0
            bufferInfo.size = sampleSize
            bufferInfo.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME
            bufferInfo.presentationTimeUs = ptsUs + startTimeUs
            muxer.writeSampleData(aacTrackIndex, buffer, bufferInfo)
            recordingExtractor.advance()
        }

        // 录音（第三段）该结束部分
        audioExtractor.seekTo(endTimeUs, MediaExtractor.SEEK_TO_NEXT_SYNC)
        while (true) {
            val sampleSize = audioExtractor.readSampleData(buffer, 0)
            if (sampleSize < 0) break
            val ptsUs = audioExtractor.sampleTime
            // 跳过结束时间之前的采样
            if (ptsUs < endTimeUs) {
                audioExtractor.advance()
                continue
            }
            bufferInfo.offset = 0
            bufferInfo.size = sampleSize
            bufferInfo.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME
            bufferInfo.presentationTimeUs = ptsUs
            // A failed tail write is only printed, and the loop goes on with the next sample.
            try {
                muxer.writeSampleData(aacTrackIndex, buffer, bufferInfo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            audioExtractor.advance()
        }

        audioExtractor.release()
        recordingExtractor.release()
        // stop() finalizes the MP4 file and must come before the output is copied.
        muxer.stop()
        muxer.release()

        // The lyric lines are merged only after the audio splice has succeeded.
        mergeLyricsIntoFile(draft.songConfig.audio, track.krc_content)

        val recodingFile = File(draft.filesDir, "record.aac")
        // The temporary output replaces record.aac in the draft folder. If recodingData is null it
        // stays null, so nothing points at the new file.
        output.copyTo(recodingFile, overwrite = true)
        output.delete()
        val vm = viewModel as LyricViewModel
        draft.userConfig.rewritePlan = vm.getRewritePlan()
        draft.recodingData = draft.recodingData?.copy(localPath = recodingFile.absolutePath)

        EventBus.getDefault().post(
            VoiceRecordingEvent()
        )
    }

    /**
     * item must not be empty, because first() supplies the track number; every item becomes one
     * line of that track. Nothing is sent when the draft has no singer id.
     */
    fun submitRenderLine(item: List<RewriteLyricItem>) {
        launchWithoutLoading {
            val draft = (getScopedData(ChooseLyricsFragment::class.java, MVDraftScopedData::class.java) as MVDraftScopedData).draft
            val singerId = draft.userConfig.singer?.singer_id ?: ""
            if (singerId.isEmpty()) {
                return@launchWithoutLoading
            }

            val vm = viewModel as LyricViewModel
            val songId = vm.getSongId()
            val request = RenderLineSubmitRequest(
                songId,
                singerId,
                TrackItem(
                    item.first().track_no,
                    lines = item.map { it.toLineItem() }
                )
            )
            val renderResp = NetworkManager.request(request, TaskIdResponse::class)
            val taskId = renderResp.data.task_id

            // Polls every 5 s with no retry limit until either fail_info or success_info is set.
            // fail_info ends the loop by throwing BusinessException with its message.
            delay(5000)
            while (true) {
                val renderResp = NetworkManager.request(RenderLineQueryRequest(taskId), RenderLine::class)
                val result = renderResp.data

                when {
                    result.fail_info != null -> throw BusinessException(result.fail_info?.msg)
                    result.success_info != null -> {
                        replaceSegment(result.success_info?.tracks?.lastOrNull())
                        break
                    }
                    else -> {
                        delay(5000)
                    }
                }
            }
        }
    }


}
