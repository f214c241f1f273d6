package tv.solrozo.modules.solrozo.create.components.draft.model

import java.io.File
import tv.solrozo.modules.solrozo.create.components.lyricsparser.NetworkAudio

/**
 * Only url is passed; the url hash stays null.
 */
fun NetworkAudio.toAudioFile(): File{
    return MVAudio.audioFile(null, this.url)
}

fun NetworkAudio.toTempFile() : File{
    return MVAudio.tempFile(null, this.url)
}

/**
 * Lyrics type is always Lrc; duration is passed through unchanged.
 */
fun NetworkAudio.toMVAudio(duration : Int, tag: List<String>, importType: ImportType): MVAudio {
    return MVAudio(
        url = this.url,
        cover = this.cover,
        title = this.title,
        artist = this.artist,
        duration = duration,
        importType = importType,
        tag = tag,
        lyricsType = LyricsType.Lrc,
    )
}
