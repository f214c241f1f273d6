package tv.solrozo.renderer.android

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.ucontext.Context
import tv.solrozo.renderer.library.video.AVFrame
import tv.solrozo.renderer.library.video.VideoFrame

/**
 * Draws decoded video frames at the given size and rotation (quarter turns) into frames for a
 * Muxer. setup and create run on the thread where the context is current.
 */
class AVFrameCreator : NativeObject() {
    external fun init(context: Context, width: Int, height: Int, rotation: Int): AVFrameCreator

    external fun setup()

    external fun create(videoFrame: VideoFrame): AVFrame

    external fun destroy()
}
