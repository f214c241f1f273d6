/*
 * Crop rectangle for vlog photos and videos, given as x, y, w and h doubles held natively, with
 * only an empty init.
 */
package tv.solrozo.renderer.renderer.vlog

import tv.solrozo.renderer.library.foundation.NativeObject

class UserConfigCropRect : NativeObject() {

    var h: Double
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
}
