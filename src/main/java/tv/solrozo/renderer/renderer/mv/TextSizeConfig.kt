package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.json.Value

/**
 * Size, border and shadow numbers applied through CustomTextConfig.sizeOffset.
 */
class TextSizeConfig internal constructor() : NativeObject() {
    external fun init(): TextSizeConfig

    external fun init(configRoot: Value): TextSizeConfig

    external var size: Double

    external var borderWidth: Double

    external var shadowOffsetWidth: Double

    external var shadowOffsetHeight: Double
}
