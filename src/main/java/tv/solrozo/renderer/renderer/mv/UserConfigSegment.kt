/*
 * One time span of the music video, bounded by start and end doubles, holding an array of
 * UserConfigFile entries such as photos and videos plus an optional overlay; init creates it empty
 * or from a json Value.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.json.Value

@Suppress("UnusedDeclaration")
class UserConfigSegment : NativeObject() {

    var end: Double
        external get
        external set
    var files: Array<UserConfigFile>
        external get
        external set
    var overlay: OverlayConfigSegment?
        external get
        external set
    var start: Double
        external get
        external set

    external fun init(): UserConfigSegment

    external fun init(configRoot: Value): UserConfigSegment
}
