/*
 * Video entry for a segment's file list, extending UserConfigFile with start, end and duration
 * doubles, an optional crop rect, a rotation and an isRecording flag; init builds it empty or from
 * a json Value.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.json.Value

class UserConfigVideo : UserConfigFile() {

    var duration: Double
        external get
        external set
    var end: Double
        external get
        external set
    var rect: UserConfigCropRect?
        external get
        external set
    var rotate: Int
        external get
        external set
    var start: Double
        external get
        external set
    var isRecording: Boolean
        external get
        external set

    external fun init(): UserConfigVideo

    external fun init(configRoot: Value): UserConfigVideo
}
