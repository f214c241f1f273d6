/*
 * Read-only native view of one segment of a vlog strategy, giving frame-count bounds, a photo
 * count and its sections; the internal constructor keeps other modules from creating it.
 */
package tv.solrozo.renderer.renderer.vlog

import tv.solrozo.renderer.library.foundation.NativeObject

class Segment internal constructor() : NativeObject() {

    val maxFrameCount: Int
        external get
    val minFrameCount: Int
        external get
    val photoCount: Int
        external get
    val sections: Array<Section>
        external get
}
