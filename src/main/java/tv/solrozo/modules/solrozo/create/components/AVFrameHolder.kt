/*
 * Wraps a frame that may be null so a null end-of-stream marker can pass through a queue that
 * rejects null elements.
 */
package tv.solrozo.modules.solrozo.create.components

import tv.solrozo.renderer.library.video.AVFrame

class AVFrameHolder(
    private val frame: AVFrame?
) {
    fun getFrame(): AVFrame? {
        return frame
    }
}
