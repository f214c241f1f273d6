/*
 * Crop rectangle used by the music-video photo and video entries, given by x, y, w and h alongside
 * videoWidth and videoHeight, all native doubles; init builds it empty or reads it from a json
 * Value.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.json.Value

/**
 * 裁剪矩形
 */
class UserConfigCropRect : NativeObject() {

    var h: Double
        external get
        external set
    var videoHeight: Double
        external get
        external set
    var videoWidth: Double
        external get
        external set
    var w: Double
        external get
        external set
    var x: Double
        external get
        external set
    var y: Double
        external get
        external set

    external fun init(): UserConfigCropRect

    external fun init(configRoot: Value): UserConfigCropRect
}
