/*
 * Declares a native-backed matcher: init takes note objects and sampling parameters with defaults,
 * then match takes a timestamp, a byte buffer and a format, and returns an Int.
 */
package tv.solrozo.renderer.base.audioeffect

import java.nio.ByteBuffer

import tv.solrozo.renderer.library.foundation.NativeObject

class AudioMatch : NativeObject() {
    external fun init(notes: Array<AudioMatchNote?>, sampleRate: Int = 44100, hopSize: Int = 512, bufSize: Int = 4096): AudioMatch
    external fun match(timestamp: Int, data: ByteBuffer, format: Int = 2): Int
}
