package tv.solrozo.renderer.android

import tv.solrozo.renderer.library.foundation.NativeObject

/**
 * Writes the render context's video to ArgumentSet.output; progress and the end are reported to
 * the listener.
 */
abstract class Recorder : NativeObject() {
    external fun setListener(listener: RecorderListener?)

    external fun start()

    /**
     * The listener then gets onRecordFinished with status 2.
     */
    external fun cancel()
}
