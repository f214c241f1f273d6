/*
 * Read-only native view of a segment plan, listing the Segment objects that VLogRenderContext
 * exposes as vLogStrategy.
 */
package tv.solrozo.renderer.renderer.vlog

import tv.solrozo.renderer.library.foundation.NativeObject

class Strategy internal constructor() : NativeObject() {

    val segments: Array<Segment>
        external get
}
