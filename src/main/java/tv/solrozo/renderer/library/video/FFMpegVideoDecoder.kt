/*
 * Native video decoder opened from a file path. The shorter init overloads forward to the external
 * one and pass false for premultiplied and hasAlpha unless the caller gives them.
 */
package tv.solrozo.renderer.library.video

class FFMpegVideoDecoder : VideoDecoder() {
    fun init(filePath: String): FFMpegVideoDecoder {
        return init(filePath, false, false)
    }

    fun init(filePath: String, premultiplied: Boolean): FFMpegVideoDecoder {
        return init(filePath, premultiplied, false)
    }

    external fun init(
        filePath: String,
        premultiplied: Boolean = false,
        hasAlpha: Boolean = false,
    ): FFMpegVideoDecoder

    external fun seekToClosestSync(seconds: Double)
}
