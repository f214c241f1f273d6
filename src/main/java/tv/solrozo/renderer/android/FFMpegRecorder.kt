package tv.solrozo.renderer.android

import tv.solrozo.renderer.base.core.RenderContext

/**
 * Recorder that encodes on the CPU (encodeDevice "cpu").
 */
class FFMpegRecorder : Recorder() {
    external fun init(context: RenderContext): FFMpegRecorder
}
