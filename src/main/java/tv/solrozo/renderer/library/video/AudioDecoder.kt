package tv.solrozo.renderer.library.video

import java.nio.ByteBuffer

import tv.solrozo.renderer.library.foundation.NativeObject

/**
 * Document: AudioDecoder
 * Description: 音频解码器
 */

class AudioDecoder : NativeObject() {

    ///---------------------------------------------
    /// Funcs

    /// Get File Path.
    external fun getFilePath(): String
    /// Get Audio Duration.
    external fun getAudioDuration(): AVTime

    /// In Format.
    external fun getInFormat(): AudioFormat
    /// Out Format.
    external fun getOutFormat(): AudioFormat
    /// Set Out Format.
    external fun setOutFormat(outFormat: AudioFormat)

    ///---------------------------------------------
    /// Lifetime

    /// Init AudioDecoder.
    external fun init(filePath: String): AudioDecoder

    /// Prepare.
    external fun prepare()
    /// Restart
    external fun restart()
    /// Stop
    external fun stop()
    /// Reset
    external fun reset()

    ///---------------------------------------------
    /// Funcs

    /// Seek.
    external fun seek(time: AVTime)
    /// Seek Second.
    external fun seek(seconds: Double)

    /// Get Next AV Frame; null once the stream is finished.
    external fun getNextAVFrame(): AVFrame?
    /// Get Next Audio Frame.
    external fun getNextFrame(): AudioFrame

    ///---------------------------------------------
    /// Metadata

    /// Read MetaData.
    external fun readMetadata()
    /// Get Title
    external fun getTitle(): String
    /// Get Artist
    external fun getArtist(): String
    /// Get Album
    external fun getAlbum(): String
    /// Get Cover Data.
    external fun getCoverData(): ByteBuffer?

}
