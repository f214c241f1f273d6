/*
 * Native text size adjustments, given as a size, a border width and a shadow offset width and
 * height in doubles. It is created empty with init() or read from a JSON root with
 * init(configRoot), and CustomTextConfig.sizeOffset holds one.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.json.Value

class TextSizeConfig internal constructor() : NativeObject() {
    external fun init(): TextSizeConfig

    external fun init(configRoot: Value): TextSizeConfig

    var size: Double external get external set

    var borderWidth: Double external get external set

    var shadowOffsetWidth: Double external get external set

    var shadowOffsetHeight: Double external get external set
}
