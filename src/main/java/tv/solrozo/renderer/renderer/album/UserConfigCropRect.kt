/*
 * Crop rectangle held in native memory as width, height and origin x and y in doubles; photo and
 * video file settings share it through their rect property.
 */
package tv.solrozo.renderer.renderer.album

import tv.solrozo.renderer.library.foundation.NativeObject

class UserConfigCropRect internal constructor() : NativeObject() {
    external fun init(): UserConfigCropRect

    var w: Double external get external set

    var h: Double external get external set

    var x: Double external get external set

    var y: Double external get external set
}
