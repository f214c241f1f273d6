package tv.solrozo.renderer.android

import tv.solrozo.renderer.base.core.RenderContext

/**
 * Recorder that encodes with Android's hardware codec (encodeDevice "gpu").
 */
class AndroidRecorder : Recorder() {
    external fun init(context: RenderContext): AndroidRecorder
}
