/*
 * Native-backed note created by init from start, end and note Int values.
 */
package tv.solrozo.renderer.base.audioeffect

import tv.solrozo.renderer.library.foundation.NativeObject

class AudioMatchNote : NativeObject() {
    external fun init(start: Int, end: Int, note: Int): AudioMatchNote
}
