/*
 * Writes a header-only lyrics file in LRC tag form for an audio item, replacing any file already
 * at its save path.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import java.io.BufferedWriter
import java.io.FileWriter
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio

object LyricsFileWriter {

    fun writeLyricsFile(audio: MVAudio) {
        val savePath = audio.lyricsSavePath
        if (savePath.exists()) {
            savePath.delete()
        }
        savePath.createNewFile()
        // The use block closes the writer even if a write throws, so the buffered header is
        // flushed on normal exit.
        BufferedWriter(FileWriter(savePath)).use { writer ->
            writer.write("[ti:${audio.title}]")
            writer.newLine()
            writer.write("[ar:${audio.artist}]")
            writer.newLine()
            writer.write("[al:${audio.title}]")
            writer.newLine()
            // The creator tag is left empty and the offset is zero, so lyric timing is not
            // shifted.
            writer.write("[by:]")
            writer.newLine()
            writer.write("[offset:0]")
            writer.newLine()
        }
    }
}
