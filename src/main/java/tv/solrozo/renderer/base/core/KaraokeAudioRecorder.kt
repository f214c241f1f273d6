/*
 * Native-backed recorder created from an AudioFormat, with start and stop calls for a test record
 * and a read-only Boolean testResult.
 */
package tv.solrozo.renderer.base.core

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.video.AudioFormat

open class KaraokeAudioRecorder : NativeObject() {
    external fun init(audioFormat: AudioFormat): KaraokeAudioRecorder
    external fun startTestRecord()
    external fun stopTestRecord()
    val testResult: Boolean
        external get
}
