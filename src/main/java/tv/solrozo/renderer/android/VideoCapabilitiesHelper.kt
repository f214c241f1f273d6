/*
 * Finds the first decoder among the regular codecs that lists the configured MIME type (AVC by
 * default), keeps that codec's video capabilities, and answers size checks from them. The codec
 * search runs once, in the constructor, and the shared `instance` reuses its result.
 */
package tv.solrozo.renderer.android

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat

class VideoCapabilitiesHelper(private val mMimeType: String = MediaFormat.MIMETYPE_VIDEO_AVC) {
    companion object {
        val instance = VideoCapabilitiesHelper()
    }

    /**
     * Stays null when no decoder matches, and then every size check returns false.
     */
    var mVideoCapabilities: MediaCodecInfo.VideoCapabilities? = null

    init {
        // The lookup uses mMimeType, so the mimeType parameter has no effect on which codec is
        // chosen.
        val mediaCodecInfo = selectMediaCodecInfo(mMimeType)
        if (null != mediaCodecInfo) {
            mVideoCapabilities =
                mediaCodecInfo.getCapabilitiesForType(mMimeType).videoCapabilities
        }
    }

    private fun selectMediaCodecInfo(mimeType: String): MediaCodecInfo? {
        val mediaCodecList = MediaCodecList(MediaCodecList.REGULAR_CODECS)
        val codecInfos = mediaCodecList.codecInfos
        var result: MediaCodecInfo?
        for (codecInfo in codecInfos) {
            // Encoders are skipped, so only decoders can match.
            if (codecInfo.isEncoder) {
                continue
            }

            val supportedTypes = codecInfo.supportedTypes
            for (type in supportedTypes) {
                // The match ignores case, and the first matching codec in list order is returned.
                if (type.equals(mMimeType, ignoreCase = true)) {
                    result = codecInfo
                    return result
                }
            }
        }

        result = null
        return result
    }

    fun isSizeSupported(width: Int, height: Int): Boolean {
        // For example, 1920x1080 gives whatever the decoder's capabilities report, but with no
        // matching decoder it gives false.
        return mVideoCapabilities?.isSizeSupported(width, height) ?: false
    }
}
