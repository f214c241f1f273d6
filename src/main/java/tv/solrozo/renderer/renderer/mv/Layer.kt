/*
 * Native layer that exposes segments and lyric lines; segment creation, the per-index user segment
 * update and the JSON export each take the frame rate as an argument.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject

class Layer internal constructor() : NativeObject() {
    external fun createSegments(frameRate: Double)

    external fun updateUserSegment(frameRate: Double, userConfigSegment: UserConfigSegment, index: Int)

    val segments: Array<Segment> external get

    val mvLines: Array<Line> external get

    external fun toJsonString(frameRate: Double, waterMarkStartFrameIndex: Int): String
}
