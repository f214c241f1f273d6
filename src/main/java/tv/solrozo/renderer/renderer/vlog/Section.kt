/*
 * Read-only native view of one section of a vlog segment, exposing only its minimum frame count.
 */
package tv.solrozo.renderer.renderer.vlog

import tv.solrozo.renderer.library.foundation.NativeObject

class Section : NativeObject() {

    val minFrameCount: Int
        external get
}
